package unnamed

/**
 * Stands in for the toolkit's swipe state: the animated offset and the controller of what was
 * swiped.
 */
class SwipeState(@JvmField val animator: SwipeAnimator, @JvmField val controller: SwipeController)
