package unnamed

/** Stands in for the toolkit's scrollable node: U is its scrolling logic. */
class s31(@JvmField val U: o31)
