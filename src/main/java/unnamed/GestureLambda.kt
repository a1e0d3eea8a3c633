package unnamed

/** Kind 1: a tap on the text field places the cursor at the tapped offset. */
class GestureLambda(private val manager: TextFieldManager, private val kind: Int) : (Float, Float) -> Unit {
    override fun invoke(x: Float, y: Float) {
        check(kind == 1) { "gesture kind $kind" }
        val layout = manager.layoutHolder?.layoutResult()?.layout ?: return
        val offset = manager.offsetMapping.transformedToOriginal(layout.offsetAt(x, y))
            .coerceAtMost(manager.value.text.length)
        manager.value = TextValue(manager.value.text, TextRanges.pack(offset, offset))
    }
}
