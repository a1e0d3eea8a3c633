package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Kotlin collection functions under their short names: q0 is lastOrNull, y0 is toSet.
 */
public final class cj {
    public static Object q0(List<?> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static Set<Object> y0(Iterable<?> items) {
        Set<Object> set = CollectionUtils.toSet(items);
        return set.isEmpty() ? zx.d : set;
    }
}
