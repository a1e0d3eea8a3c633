package unnamed;

/**
 * Toolkit functions under their short names: B remembers a composable lambda holder (cl) with its
 * latest block.
 */
public final class k4 {
    public static cl B(int key, Object block, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered instanceof cl) {
            ((cl) remembered).block = block;
            return (cl) remembered;
        }
        cl holder = new cl(key, block);
        composer.updateRememberedValue(holder);
        return holder;
    }
}
