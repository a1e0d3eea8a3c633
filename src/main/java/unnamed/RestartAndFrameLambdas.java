package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of kind 2: reruns renderBoardScreen with the caller's changed and the force bit.
 * Kind 6: the frame block of an animated scroll.
 */
public final class RestartAndFrameLambdas implements Function2<Object, Object, Object> {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int changed;
    private final byte kind;

    public RestartAndFrameLambdas(Object a, Object b, Object c, int changed, byte kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.changed = changed;
        this.kind = kind;
    }

    public RestartAndFrameLambdas(Object a, Object b, Object c, int kind) {
        this(a, b, c, 0, (byte) kind);
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        if (kind == 6) {
            // A frame of an animated scroll (value, velocity): scrolls by the step since the last
            // frame.
            kotlin.jvm.internal.Ref.FloatRef scrolled = (kotlin.jvm.internal.Ref.FloatRef) a;
            ScrollingLogic logic = (ScrollingLogic) b;
            float step = (Float) composer - scrolled.element;
            scrolled.element += logic.toFloat(((OffsetScrollScope) c).scrollBy(logic.toOffset(step)));
            return Unit.INSTANCE;
        }
        if (kind != 2) {
            throw new IllegalStateException("no RestartAndFrameLambdas of kind " + kind);
        }
        BoardScreenKt.renderBoardScreen((BoardUiState) a, (BoardActions) b, (Modifier) c, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
