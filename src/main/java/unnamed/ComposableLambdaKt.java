package unnamed;

/**
 * The toolkit's rememberComposableLambda: remembers a composable lambda holder with its latest
 * block.
 */
public final class ComposableLambdaKt {
    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered instanceof ComposableLambda) {
            ((ComposableLambda) remembered).block = block;
            return (ComposableLambda) remembered;
        }
        ComposableLambda holder = new ComposableLambda(key, block);
        composer.updateRememberedValue(holder);
        return holder;
    }
}
