package unnamed

/** Stands in for the toolkit's scrollable node that scrolls and flings its scrolling logic. */
class ScrollNode(@JvmField val scrollLogic: ScrollingLogic)
