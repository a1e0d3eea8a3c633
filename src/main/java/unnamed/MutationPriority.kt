package unnamed

/** The toolkit's MutatePriority: a mutation interrupts one of equal or lower priority. */
enum class MutationPriority { Default, UserInput, PreventUserInput }
