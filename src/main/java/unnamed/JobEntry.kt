package unnamed

import kotlinx.coroutines.Job

/** A run of the cancel-previous slot: its job and the value its callback gets. */
class JobEntry(@JvmField val job: Job, @JvmField val value: Any?)
