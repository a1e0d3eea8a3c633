package unnamed

typealias BaseContinuation = Continuation
