/*
 * Feeds motion samples into a two-axis velocity tracker and submits the resulting velocity as a
 * Tick to the scheduler. hasPendingChange pushes samples from a ChangeSet into the pending
 * channel. refreshBounds records its own sample, drains that channel through mergeBounds into one
 * sample, records it too and unions it into the bounds. It then runs a BoundsRefreshStep and
 * submits the velocity. The channel is the only state the two methods share.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Job

class ChessBoardSync(observer: Observer, scheduler: Scheduler, scaleSource: ScaleSource) :
    SyncBase(observer, scheduler, scaleSource) {
    @JvmField var updateTrigger: Job? = null
    /**
     * Unbounded, so trySend in hasPendingChange does not fail for lack of capacity while the
     * channel is open; only mergeBounds empties it.
     */
    @JvmField val pending = Channel<MotionSample>(Channel.UNLIMITED)

    suspend fun refreshBounds(scope: Observer, bounds: MotionSample) {
        val tracker = path
        val holder = BoundsHolder()
        holder.bounds = bounds
        val time = bounds.time
        val packed = bounds.packed
        // The packed long holds the horizontal float in its upper 32 bits and the vertical float
        // in its lower 32 bits.
        tracker.horizontal.addSample(java.lang.Float.intBitsToFloat((packed shr 32).toInt()), time)
        tracker.vertical.addSample(java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt()), time)
        // Everything queued since the last drain counts as one extra sample at the merged time;
        // null when nothing was queued.
        val merged = mergeBounds(pending)
        if (merged != null) {
            val mergedTime = merged.time
            val mergedPacked = merged.packed
            tracker.horizontal.addSample(
                java.lang.Float.intBitsToFloat((mergedPacked shr 32).toInt()), mergedTime)
            tracker.vertical.addSample(
                java.lang.Float.intBitsToFloat((mergedPacked and 0xffffffffL).toInt()), mergedTime)
            holder.bounds = holder.bounds.union(merged)
        }
        val step = BoundsRefreshStep(this, scope, holder, 6)
        runStep(step)
        val velocity =
            Axis.combine(
                tracker.horizontal.compute(Float.MAX_VALUE), tracker.vertical.compute(Float.MAX_VALUE))
        val tick = Tick(velocity)
        scheduler.submit(tick)
    }

    fun hasPendingChange(change: ChangeSet): Boolean {
        val segment = change.changes.firstOrNull()
        var isNewSquare = false
        if (segment != null) {
            for (point in segment.history()) {
                val position = point.position xor -0x7fffffff80000000L

                if (observer.magnitude(observer.project(position)) != 0.0f) {
                    val result = pending.trySend(MotionSample(position, point.time, false))
                    if (!result.isFailure || isNewSquare) {
                        isNewSquare = true
                    }
                }
            }
            val position = segment.position xor -0x7fffffff80000000L
            // A change of type 12 is sent even when its projected magnitude is zero, and only that
            // sample is flagged final.
            val isFinal = change.type == 12

            if (observer.magnitude(observer.project(position)) != 0.0f || isFinal) {
                val result = pending.trySend(MotionSample(position, segment.time, isFinal))
                isNewSquare = !result.isFailure || isNewSquare
            }
        }
        // Also true whenever isActive is set, even if nothing was sent or the change had no
        // segments.
        isNewSquare = isNewSquare || isActive
        return isNewSquare
    }

    companion object {
        // Drains everything queued so far and folds it into a single sample.
        @JvmStatic
        fun mergeBounds(pending: Channel<MotionSample>): MotionSample? {
            // Non-suspending receive, so draining stops at the first empty poll instead of waiting
            // for more samples.
            val nextPending = { pending.tryReceive().getOrNull() }
            var merged: MotionSample? = null
            val samples =
                iterator<MotionSample> {
                    while (true) {
                        yield(nextPending() ?: break)
                    }
                }
            while (samples.hasNext()) {
                var next = samples.next()
                if (merged != null) {
                    // Each sample is unioned onto the running result, so samples a, b, c give (a
                    // union b) union c.
                    next = merged.union(next)
                }
                merged = next
            }
            return merged
        }
    }
}
