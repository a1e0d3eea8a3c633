package unnamed;

/**
 * Toolkit functions under their short names: B remembers a composable lambda holder (cl) with its
 * latest block, D is spring(dampingRatio, stiffness, visibilityThreshold) with its defaults mask, I
 * the float converter.
 */
public final class k4 {
    public static final TwoWayConverter I = TwoWayConverter.FLOAT;

    public static SpringSpec D(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        return new SpringSpec((mask & 1) != 0 ? 1f : dampingRatio, (mask & 2) != 0 ? 1500f : stiffness,
                (mask & 4) != 0 ? null : (Float) visibilityThreshold);
    }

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
