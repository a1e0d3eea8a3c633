package unnamed

import kotlin.math.roundToInt

/**
 * Stands in for the toolkit's text layout: monospaced lines of [charWidth] by [lineHeight], split
 * at '\n'.
 */
class TextLayout(@JvmField val input: TextLayoutInput, private val charWidth: Float, private val lineHeight: Float) {
    private val lineStarts: List<Int> =
        listOf(0) + input.annotatedText.text.indices.filter { input.annotatedText.text[it] == '\n' }.map { it + 1 }

    /** The zero-width cursor rectangle before the character at offset. */
    fun cursorRect(offset: Int): Bounds {
        val line = lineStarts.indexOfLast { it <= offset }
        val x = (offset - lineStarts[line]) * charWidth
        return Bounds(x, line * lineHeight, x, (line + 1) * lineHeight)
    }

    /** The offset nearest to a position. */
    fun offsetAt(x: Float, y: Float): Int {
        val line = (y / lineHeight).toInt().coerceIn(0, lineStarts.size - 1)
        val end = if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else input.annotatedText.text.length
        return (lineStarts[line] + (x / charWidth).roundToInt()).coerceIn(lineStarts[line], end)
    }
}
