package unnamed

/** Stands in for the toolkit's scrollable node that flings its scrolling logic. */
class ScrollNode(@JvmField val scrollLogic: o31)
