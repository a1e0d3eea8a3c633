package unnamed;

/** Another name of ResultChecks, with the coroutine helpers the files call. */
public class CoroutineHelpers extends ResultChecks {
}
