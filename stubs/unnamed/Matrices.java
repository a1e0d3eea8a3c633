package unnamed;

/** Stand-in for the UI toolkit: 4x4 matrices in column-major float arrays. */
public final class Matrices {
    public static float[] identity() {
        float[] m = new float[16];
        m[0] = m[5] = m[10] = m[15] = 1.0f;
        return m;
    }
}
