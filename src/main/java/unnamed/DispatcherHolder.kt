package unnamed

typealias DispatcherHolder = DispatcherPool
