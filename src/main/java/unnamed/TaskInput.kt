package unnamed

/** The input a scoped task works on. */
interface TaskInput
