package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the UI toolkit's host view: the layers it must redraw (deferred while it draws), an
 * invalidation count, and the trace calls it records.
 */
public class HostView extends View {
    public static boolean tracing;

    public final LayerSet dirtyLayers = new LayerSet();
    public LayerSet deferredDirtyLayers;
    public boolean isDrawing;
    public int invalidations;
    public int traces;

    public HostView(Context context) {
        super(context);
    }

    public static boolean isTracing() {
        return tracing;
    }

    public void trace(float value) {
        traces++;
    }

    @Override
    public void invalidate() {
        invalidations++;
        super.invalidate();
    }
}
