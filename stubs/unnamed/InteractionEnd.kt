package unnamed

/** Stands in for the toolkit's end of an interaction, naming the begin it ends. */
class InteractionEnd(@JvmField val begin: InteractionBegin)
