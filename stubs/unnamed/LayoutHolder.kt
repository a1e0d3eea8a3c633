package unnamed

/** Stands in for the toolkit's holder of a text field's last layout. */
class LayoutHolder(@JvmField var result: TextLayoutResult?) {
    fun layoutResult(): TextLayoutResult? = result
}
