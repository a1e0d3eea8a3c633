package unnamed

/** Stands in for a toolkit scrollable node holding its scrolling logic. */
class ScrollHolder(@JvmField val scrollLogic: ScrollingLogic)
