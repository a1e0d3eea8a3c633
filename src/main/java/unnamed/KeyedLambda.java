package unnamed;

/** A composable lambda kept under a key: invoking it runs its body. */
public final class KeyedLambda implements Fun2 {
    public final int key;
    private final Fun2 body;

    public KeyedLambda(int key, boolean tracked, Fun2 body) {
        this.key = key;
        this.body = body;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return body.invoke(composer, changed);
    }
}
