package unnamed

/** A queued bring-into-view call: its bounds and the call to resume once served. */
class BringRequest(val boundsProvider: BoundsProvider, val continuation: CancellableCall)
