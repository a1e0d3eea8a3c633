package unnamed

/** Stands in for the toolkit's request: a value and how to convert it into its result. */
class SourceRequest(@JvmField val value: Any?, @JvmField val convert: (Any?) -> Any?)
