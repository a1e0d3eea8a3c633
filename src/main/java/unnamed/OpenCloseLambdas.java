package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets a remembered flag: kinds 2, 3, 5 and 6 open (URL dialog, device menu, text dialog, menu), 4,
 * 7 and 8 close.
 */
public final class OpenCloseLambdas implements Function0<Object> {
    private final MutableState flag;
    private final byte kind;

    public OpenCloseLambdas(MutableState flag, byte kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2: case 3: case 5: case 6: flag.setValue(Boolean.TRUE); break;
            case 4: case 7: case 8: flag.setValue(Boolean.FALSE); break;
            default: throw new IllegalStateException("no h8 of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
