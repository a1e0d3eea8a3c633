package unnamed

/** Stands in for the toolkit's start of an interaction (a press, a hover enter). */
class InteractionBegin
