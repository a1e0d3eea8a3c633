package unnamed;

import java.util.Collection;

/** kotlin's collectionSizeOrDefault(10). */
public final class IterableUtils {
    public static int sizeHint(Iterable elements) {
        return elements instanceof Collection ? ((Collection) elements).size() : 10;
    }
}
