package unnamed;

/** Stand-in for the UI toolkit: an integer size (two ints in a long) as a float size. */
public final class SizeUtils {
    public static long toSize(long intSize) {
        float width = (int) (intSize >> 32);
        float height = (int) (intSize & 0xFFFFFFFFL);
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
