package unnamed;

/** Short name of ResultChecks: P is throwOnFailure. */
public class dp {
    public static void P(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
