package unnamed

typealias DeferredTask = kotlinx.coroutines.Job
