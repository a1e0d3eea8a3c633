package unnamed

import android.app.Application
import android.provider.Settings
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

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun variant1SendsTheAnimatorScaleOnEachSettingsChange() = runBlocking {
        val resolver = app.contentResolver
        val uri = Settings.Global.getUriFor("animator_duration_scale")
        val changes = Channel<Unit>(Channel.CONFLATED).apply { trySend(Unit) }
        val observer = SettingsObserver(changes, null)
        @Suppress("UNCHECKED_CAST")
        val block = ConnectCoroutine(resolver, uri, observer, changes, app, null) as suspend ProducerScope<Any?>.() -> Unit
        val scales = produce(block = block)
        assertEquals(1.0f, scales.receive())
        assertEquals(1, shadowOf(resolver).getContentObservers(uri).size)
        Settings.Global.putFloat(resolver, "animator_duration_scale", 0.5f)
        observer.onChange(false)
        assertEquals(0.5f, scales.receive())
        scales.cancel()
        coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(0, shadowOf(resolver).getContentObservers(uri).size)
    }
}
