/*
 * Checks the producer block from ConnectCoroutine under Robolectric. The block registers one
 * content observer for the animator duration scale setting. Each Unit that arrives on the changes
 * channel makes it send the current scale. It removes the observer when the producer ends, whether
 * by cancellation or because the channel fails. A SettingsObserver shares the same channel, so
 * calling its onChange is what pushes the next send, and observer counts are read through the
 * resolver's shadow.
 */
package unnamed

import android.app.Application
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectCoroutineTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val resolver = app.contentResolver
    /**
     * Observer counts are looked up by this URI, and it matches the key that the first test writes
     * with putFloat.
     */
    private val uri = Settings.Global.getUriFor("animator_duration_scale")

    /**
     * Lets produce run ConnectCoroutine as its block; the same changes channel goes to the block
     * and to the observer that feeds it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun variant1(changes: Channel<Unit>, observer: SettingsObserver) =
        ConnectCoroutine(resolver, uri, observer, changes, app, null) as suspend ProducerScope<Any?>.() -> Unit

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun variant1SendsTheAnimatorScaleOnEachSettingsChange() = runBlocking {
        // Conflated and preloaded with one Unit, so the block's first receive returns at once and
        // sends the value read before anything is written, which the test expects to be 1.0.
        val changes = Channel<Unit>(Channel.CONFLATED).apply { trySend(Unit) }
        val observer = SettingsObserver(changes, null)
        val scales = produce(block = variant1(changes, observer))
        assertEquals(1.0f, scales.receive())
        assertEquals(1, shadowOf(resolver).getContentObservers(uri).size)
        Settings.Global.putFloat(resolver, "animator_duration_scale", 0.5f)
        // onChange is called directly, so the test decides when the next change is signalled after
        // the write.
        observer.onChange(false)
        assertEquals(0.5f, scales.receive())
        scales.cancel()
        // Cancelling only requests the end; joining the runBlocking children waits for the
        // producer to finish its cleanup, so the count below is read after unregistration.
        coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(0, shadowOf(resolver).getContentObservers(uri).size)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun variant1UnregistersWhenTheChangesFail() = runBlocking {
        // A rendezvous channel with nothing queued, so the block registers and then suspends on
        // its first receive.
        val changes = Channel<Unit>()
        // Unconfined runs the producer on this thread up to its first suspension, so the observer
        // is already registered at the next assertion; the separate scope keeps the producer's
        // failure from cancelling runBlocking.
        val scales = CoroutineScope(Dispatchers.Unconfined).produce(block = variant1(changes, SettingsObserver(changes, null)))
        assertEquals(1, shadowOf(resolver).getContentObservers(uri).size)
        changes.close(IllegalStateException("gone"))
        // Closing with a cause makes the block's receive throw it, the producer fails with it, and
        // the consumer's receive rethrows the same message.
        assertEquals("gone", runCatching { scales.receive() }.exceptionOrNull()?.message)
        assertEquals(0, shadowOf(resolver).getContentObservers(uri).size)
    }
}
