package unnamed

/** An interaction of a component with the user (press, release, drag, hover, focus). */
interface InputEvent
