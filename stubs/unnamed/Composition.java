package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Stand-in for the toolkit's composition and recomposer: runs a content block (composer, changed)
 * into a node tree, and runs it again from the root, with the remembered slots kept, after a state
 * it read changes (posted to the main looper, or at once through recompose()). Effects run in its
 * main-thread coroutine scope.
 */
public final class Composition {
    private final Composer composer = new Composer(this);
    private final kotlin.jvm.functions.Function2<Object, Object, Object> content;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UiNode root;
    private boolean pending = true;
    private boolean scheduled;
    private boolean composing;

    public Composition(kotlin.jvm.functions.Function2<Object, Object, Object> content) {
        this.content = content;
    }

    /** Composes now if a state changed since the last run (or it never ran); returns the tree. */
    public UiNode recompose() {
        for (int runs = 0; pending && runs < 20; runs++) {
            synchronized (this) {
                pending = false;
                composing = true;
            }
            try {
                root = composer.compose(content);
            } finally {
                synchronized (this) {
                    composing = false;
                }
            }
        }
        return root;
    }

    synchronized void invalidate() {
        pending = true;
        if (!composing && !scheduled) {
            scheduled = true;
            handler.post(() -> {
                synchronized (this) {
                    scheduled = false;
                }
                recompose();
            });
        }
    }

    public UiNode root() {
        return recompose();
    }

    public String print() {
        return recompose().print();
    }

    /** Taps the node with this label (button, menu item, ...), then recomposes. */
    public void click(String label) {
        UiNode node = find(label);
        if (node.onClick == null || !node.enabled) {
            throw new IllegalStateException("\"" + label + "\" cannot be tapped");
        }
        node.onClick.invoke();
        recompose();
    }

    /** Replaces the text of the field with this label, then recomposes. */
    public void type(String label, String text) {
        UiNode node = find(label);
        if (node.onValueChange == null) {
            throw new IllegalStateException("\"" + label + "\" is not a field");
        }
        node.onValueChange.invoke(text);
        recompose();
    }

    private UiNode find(String label) {
        UiNode node = recompose().find(label);
        if (node == null) {
            throw new IllegalArgumentException("nothing labelled \"" + label + "\" on the screen");
        }
        return node;
    }

    /** Forgets what the content remembered (its effects stop) and cancels the effect scope. */
    public void dispose() {
        composer.forgetAll();
        CoroutineScopeKt.cancel(scope, null);
    }
}
