package unnamed

/** Stands in for an alignment lambda of the toolkit's arrangements (kind). */
class AlignmentLambda(@JvmField val kind: Byte)
