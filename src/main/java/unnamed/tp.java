package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Kotlin collection functions under their short names: V is setOf(vararg), F is
 * CoroutineScope.isActive.
 */
public final class tp {
    public static boolean F(kotlinx.coroutines.CoroutineScope scope) {
        return kotlinx.coroutines.CoroutineScopeKt.isActive(scope);
    }

    /** withTimeoutOrNull(ms, block): the block's result, or null once ms have passed. */
    public static Object b0(long ms, kotlin.jvm.functions.Function2<Object, Object, Object> block, kotlin.coroutines.Continuation<Object> continuation) {
        return kotlinx.coroutines.TimeoutKt.withTimeoutOrNull(ms, block, continuation);
    }
}
