package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kinds 0 and 1: a players field's change, passing (new white, black) or (white, new black) to the
 * change function; kind 2: a click that passes its value (a board id) to the function.
 */
public final class BoundArgumentAction implements Function1<Object, Object>, Function0<Object> {
    private final Object function;
    private final Object value;
    private final byte kind;

    public BoundArgumentAction(Object function, Object value, byte kind) {
        this.function = function;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        switch (kind) {
            case 0: ((Function2<Object, Object, Object>) function).invoke(text, value); break;
            case 1: ((Function2<Object, Object, Object>) function).invoke(value, text); break;
            default: throw new IllegalStateException("no ld of kind " + kind + " with an argument");
        }
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke() {
        if (kind != 2) {
            throw new IllegalStateException("no ld of kind " + kind + " without an argument");
        }
        ((Function1<Object, Object>) function).invoke(value);
        return Unit.INSTANCE;
    }
}
