package unnamed

/** The scope a gesture listener runs in. */
interface GestureInput
