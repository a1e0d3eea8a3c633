package unnamed

import kotlinx.coroutines.sync.Mutex

/** kotlinx.coroutines' Mutex, with lock callable from hand-compiled code. */
class AsyncLock(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    fun lock(c: Continuation): Any? = Suspending.call(c) { mutex.lock() }
}
