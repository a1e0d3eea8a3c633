package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.FileNotFoundException

/** A board log being written: each line is appended and flushed at once. */
class LogWriter @Throws(FileNotFoundException::class) constructor(@JvmField val file: File) {
    private val out = FileOutputStream(file, true).bufferedWriter(Charsets.UTF_8)

    @Synchronized
    fun write(line: String) {
        out.write(line)
        out.newLine()
        out.flush()
    }

    @Synchronized
    fun close() = out.close()
}
