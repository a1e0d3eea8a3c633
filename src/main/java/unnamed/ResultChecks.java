package unnamed;

/**
 * Kotlin's Result.throwOnFailure for the hand-compiled lambdas, which Kotlin code cannot call
 * itself.
 */
public class ResultChecks {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /**
     * The raw form of a Result that invokeSuspend receives: the value, or the failure that
     * throwOnFailure throws.
     */
    public static Object raw(Throwable failure, Object value) {
        return failure != null ? kotlin.ResultKt.createFailure(failure) : value;
    }

    /** The exception compiled code throws when a call typed Nothing returns. */
    public static RuntimeException nothingValue() {
        return new kotlin.KotlinNothingValueException();
    }
}
