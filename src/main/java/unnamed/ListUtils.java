package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** kotlin's listOf. */
public final class ListUtils {
    public static List singleton(Object element) {
        return Collections.singletonList(element);
    }

    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
