/*
 * Java bridges to kotlinx.coroutines: draining a channel into a collector, running a scoped block,
 * and reading the job from a context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/** The coroutine helpers the files call. */
public class CoroutineHelpers {
    /** Emits every element of the channel; consume cancels the channel when the emitting ends. */
    public static Object emitAll(FlowCollector<Object> collector, ReceiveChannel<Object> channel, boolean consume, Continuation<Object> continuation) {
        // Without consume, receiveAsFlow leaves the channel open for other receivers after the
        // collector stops.
        return consume ? FlowKt.emitAll(collector, channel, continuation) : FlowKt.emitAll(collector, FlowKt.receiveAsFlow(channel), continuation);
    }

    /** coroutineScope(block). */
    public static Object runScoped(Function2<Object, Object, Object> block, Continuation<Object> continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    public static Job jobOf(CoroutineContext context) {
        // Throws IllegalStateException when the context holds no Job.
        return JobKt.getJob(context);
    }

    public static boolean isActive(CoroutineContext context) {
        // True for a context without a Job.
        return JobKt.isActive(context);
    }
}
