/*
 * Appends timestamped lines to one static list shared by every caller, dropping the oldest when
 * the cap is passed.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The app's own log: the last lines, kept in memory (level, tag, message, error). */
public class AppLog {
    private static final int MAX_LINES = 500;
    private static final List<String> lines = new ArrayList<>();

    public static void d(String tag, String message) {
        append('D', tag, message, null);
    }

    public static void append(char level, String tag, String message, Throwable error) {
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads.
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT).format(new Date());
        String line = time + " " + level + "/" + tag + ": " + message + (error == null ? "" : " (" + error + ")");
        // Adding and trimming happen under one lock, so the size check sees the list it just grew.
        synchronized (lines) {
            lines.add(line);
            // One removal per add keeps the size at most 500; the 501st line evicts the first.
            if (lines.size() > MAX_LINES) lines.remove(0);
        }
    }
}
