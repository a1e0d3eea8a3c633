package unnamed

/** Stands in for a toolkit node holding an animatable. */
class AnimationHolder(@JvmField val animator: Any)
