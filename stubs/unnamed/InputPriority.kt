package unnamed

typealias InputPriority = MutationPriority
