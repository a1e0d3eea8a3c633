package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Kotlin collection functions under their short names: V is setOf(vararg).
 */
public final class tp {
    public static Set<Object> V(Object[] items) {
        return items.length == 0 ? zx.d : new LinkedHashSet<>(Arrays.asList(items));
    }
}
