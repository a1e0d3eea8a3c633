package unnamed

import java.util.concurrent.CancellationException

/** Ends a pointer-event wait whose timeout elapsed. */
class ElapsedSignal(val durationMs: Long) : CancellationException("Timed out waiting for $durationMs ms")
