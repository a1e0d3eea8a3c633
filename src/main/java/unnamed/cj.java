package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Kotlin collection functions under their short names: k0 is firstOrNull, q0 is lastOrNull, y0 is
 * toSet.
 */
public final class cj {
    public static Object k0(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
