package unnamed;

/** Stand-in for the UI toolkit: whether a 4x4 matrix is the identity. */
public final class MatrixChecks {
    public static boolean isIdentity(float[] m) {
        for (int i = 0; i < 16; i++) {
            if (m[i] != (i % 5 == 0 ? 1.0f : 0.0f)) {
                return false;
            }
        }
        return true;
    }
}
