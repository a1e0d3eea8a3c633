package unnamed

import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start (not a test: main() runs it through JUnitCore): MainActivity with the stand-ins, driven
 * by typed commands, the screen printed after each. Commands, one a line: `tap LABEL` (or the
 * start of the only label that begins so), `type LABEL = TEXT`, `lift SQUARE`, `place SQUARE PIECE`
 * (e.g. `place e4 P`), `wait MS`, `restart`, `quit`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDgtDevice::class])
class AppStart {
    @Test
    fun run() {
        val host = AppHost()
        println("Upload stand-in: ${host.uploads.url}")
        println(host.screen())
        for (line in generateSequence { readlnOrNull() }) {
            val command = line.trim().substringBefore(' ')
            val rest = line.trim().substringAfter(' ', "")
            try {
                when (command) {
                    "" -> continue
                    "quit" -> break
                    "tap" -> host.tap(rest)
                    "type" -> host.type(rest.substringBefore(" ="), rest.substringAfter(" = ", ""))
                    "lift" -> host.board.lift(square(rest))
                    "place" -> host.board.place(square(rest.substringBefore(' ')), rest.substringAfter(' ').single())
                    "wait" -> host.pause(rest.toLong())
                    "restart" -> host.restart()
                    else -> println("? tap LABEL | type LABEL = TEXT | lift e2 | place e4 P | wait MS | restart | quit")
                }
                host.pause(300)
            } catch (e: RuntimeException) {
                println("! ${e.message}")
            }
            println(host.screen())
        }
        host.close()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
