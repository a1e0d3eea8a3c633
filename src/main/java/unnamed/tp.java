package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Kotlin collection functions under their short names: V is setOf(vararg).
 */
public final class tp {
    /** withTimeoutOrNull(ms, block): the block's result, or null once ms have passed. */
    public static Object b0(long ms, kotlin.jvm.functions.Function2<Object, Object, Object> block, kotlin.coroutines.Continuation<Object> continuation) {
        return kotlinx.coroutines.TimeoutKt.withTimeoutOrNull(ms, block, continuation);
    }

    public static Set<Object> V(Object[] items) {
        return items.length == 0 ? zx.d : new LinkedHashSet<>(Arrays.asList(items));
    }
}
