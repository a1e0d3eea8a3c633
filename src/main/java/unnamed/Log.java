package unnamed;

/** The app log under the name CoroutineBody calls (not android.util.Log). */
public final class Log {
    public static final AppLog INSTANCE = AppLog.INSTANCE;

    private Log() {
    }
}
