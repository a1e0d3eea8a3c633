package unnamed

import android.os.Looper
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Shadows.shadowOf

/** Helpers shared by the tests. */
val none: Continuation = kotlin.coroutines.Continuation(EmptyCoroutineContext) {}

/** Calls a hand-written suspend function (argument, continuation) from a suspend function. */
suspend fun ((Any?, Any?) -> Any?).call(argument: Any?): Any? = Suspending.run { this(argument, it) }

/** Waits (2 s at most) until the check holds. */
suspend fun until(check: () -> Boolean) = withTimeout(2000) { while (!check()) delay(5) }

/** Runs the main looper until the condition holds (20 s at most). */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** "e2" as the board's square index (0 = a8 ... 63 = h1). */
fun square(name: String) = (name[0] - 'a') + ('8' - name[1]) * 8

/** A blank export URL, for tests that play games without the upload stand-in: nothing is sent. */
fun android.app.Application.noUploads() = apply { getSharedPreferences("chessconnect", 0).edit().putString("export_url", "").commit() }
