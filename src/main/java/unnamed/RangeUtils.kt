package unnamed

object RangeUtils {
    @JvmStatic fun until(start: Int, end: Int): IntRange = start until end
}
