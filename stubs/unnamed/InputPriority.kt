package unnamed

/** Stands in for the UI toolkit's mutation priority under the name the input jobs use. */
typealias InputPriority = MutationPriority
