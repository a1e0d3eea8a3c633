package unnamed;

/** Another name of ResultChecks. */
public class Platform extends ResultChecks {
    public static void ensureActive(kotlin.coroutines.CoroutineContext context) {
        kotlinx.coroutines.JobKt.ensureActive(context);
    }
}
