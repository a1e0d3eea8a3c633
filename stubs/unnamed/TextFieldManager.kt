package unnamed

/**
 * Stands in for the toolkit's text field state: the value, its offset mapping and the layout
 * holder.
 */
class TextFieldManager(@JvmField var value: TextValue, @JvmField val offsetMapping: OffsetMapping, @JvmField val layoutHolder: LayoutHolder?) {
    fun currentValue(): TextValue = value
}
