package unnamed

/** Stands in for the toolkit's count of active listeners. */
class ListenerState {
    @Volatile var listeners = 0
        private set

    @Synchronized fun begin() { listeners++ }

    @Synchronized fun end() { listeners-- }
}
