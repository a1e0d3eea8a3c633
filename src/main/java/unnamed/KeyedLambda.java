package unnamed;

import kotlin.jvm.functions.Function2;

/** A composable lambda kept under a key: invoking it runs its body. */
public final class KeyedLambda implements Function2<Object, Object, Object> {
    public final int key;
    private final Function2<Object, Object, Object> body;

    public KeyedLambda(int key, boolean tracked, Function2<Object, Object, Object> body) {
        this.key = key;
        this.body = body;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return body.invoke(composer, changed);
    }
}
