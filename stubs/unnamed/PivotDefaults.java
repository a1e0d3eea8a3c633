package unnamed;

/** Stand-in for the UI toolkit: the default transform origin, the centre (0.5, 0.5) packed. */
public final class PivotDefaults {
    public static final long defaultOrigin =
            ((long) Float.floatToRawIntBits(0.5f) << 32) | (Float.floatToRawIntBits(0.5f) & 0xFFFFFFFFL);
}
