package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for the toolkit's composable lambda holder: keeps the latest block and
 * runs it, inside a group keyed by its key, with (composer, changed) or (scope, composer, changed),
 * whichever the block takes.
 */
public final class ComposableLambda implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final int key;
    public Object block;

    public ComposableLambda(int key, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke(null, composer, changed);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startReplaceGroup(key);
        if (block instanceof Function3) {
            ((Function3<Object, Object, Object, Object>) block).invoke(scope, composer, changed);
        } else {
            ((Function2<Object, Object, Object>) block).invoke(composer, changed);
        }
        c.endGroup(false);
        return kotlin.Unit.INSTANCE;
    }
}
