package unnamed

/** Takes the velocity a sync ends with. */
fun interface Scheduler {
    fun submit(tick: Tick)
}
