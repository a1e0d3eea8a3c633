package unnamed

/** Stands in for the toolkit's receiver of converted results. */
interface ResultSink
