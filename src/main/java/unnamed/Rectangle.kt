package unnamed

typealias Rectangle = Bounds
