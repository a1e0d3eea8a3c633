package unnamed

/** Stands in for the toolkit's MutatePriority. */
enum class vm0 { Default, UserInput, PreventUserInput }
