package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 0: a label, emitted as a text (a button's, an item's or a field's words). */
public final class LabelContent implements Function2<Object, Object, Object> {
    private final String label;
    private final byte kind;

    public LabelContent(String label, byte kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (kind != 0) {
            throw new IllegalStateException("no ud of kind " + kind);
        }
        Emit.text((Composer) composer, label);
        return Unit.INSTANCE;
    }
}
