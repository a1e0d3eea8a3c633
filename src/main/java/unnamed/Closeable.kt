package unnamed

typealias Closeable = java.io.Closeable
