/*
 * Runs SuspendTask.call with popup and view arguments under Robolectric. The popup tests launch
 * the call and watch the popup's y follow its anchor. The composition tests check when the view's
 * composition-context tag is removed. Calls that keep running are ended in one of three ways:
 * cancelling the scope passed to call, cancelling the launched job, or closing the
 * CompositionParent.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.geromey.chessconnect.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.AbstractCoroutineContextElement

/** SuspendTask's popup and composition view jobs. */
@RunWith(RobolectricTestRunner::class)
class SuspendTaskViewTest {
    /**
     * Builds a started activity whose root holds a 100 by 40 anchor laid out at the origin; the
     * popup joins the root only when attached is true.
     */
    private fun popup(attached: Boolean): PopupLayout {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val anchor = View(activity)
        root.addView(anchor, FrameLayout.LayoutParams(100, 40))
        val popup = PopupLayout(anchor)
        if (attached) root.addView(popup)
        activity.setContentView(root)
        anchor.layout(0, 0, 100, 40)
        return popup
    }

    @Test
    fun popupFollowsItsAnchorWhileTheScopeIsActive() = runBlocking {
        val popup = popup(true)
        val scope = CoroutineScope(Job())
        // call gets a separate scope, so it keeps running until that scope's Job is cancelled; the
        // assertSame inside the launch checks that it then returns Unit.
        val job = launch { assertSame(Unit, SuspendTask(null, popup, none, 3).call(scope)) }
        until { popup.y != 0f }
        val first = popup.y
        popup.anchorView.offsetTopAndBottom(30)
        until { popup.y == first + 30f }
        scope.coroutineContext[Job]!!.cancel()
        job.join()
    }

    @Test
    fun detachedPopupStaysWhereItIs() = runBlocking {
        val popup = popup(false)
        val job = launch { SuspendTask(null, popup, none, 3).call(this) }
        // A popup never added to the view tree must still have y 0 after 100 ms.
        delay(100)
        assertEquals(0f, popup.y, 0f)
        job.cancel()
    }

    @Test
    fun framePolicyIsUnsupported() {
        val policy = object : AbstractCoroutineContextElement(ContextKeys.FRAME_POLICY) {}
        assertThrows(UnsupportedOperationException::class.java) {
            // A context carrying an element under the FRAME_POLICY key makes call throw
            // UnsupportedOperationException.
            runBlocking(policy) { SuspendTask(null, popup(true), none, 3).call(this) }
        }
    }

    @Test
    fun compositionTagIsClearedAfterTheRecomposerTask() = runBlocking {
        val view = View(Robolectric.buildActivity(Activity::class.java).setup().get())
        val parent = CompositionParent()
        view.setTag(R.id.androidx_compose_ui_view_composition_context, parent)
        var applied = false
        val job = launch { SuspendTask(parent, view, none, 24).call(this) }
        parent.changes.trySend(Runnable { applied = true })
        until { applied }
        assertSame(parent, ViewTags.compositionContextOf(view))
        // Closing the parent ends the call; only after that must the tag read null.
        parent.close()
        job.join()
        assertNull(ViewTags.compositionContextOf(view))
    }

    @Test
    fun failedRecomposerTaskClearsOnlyItsOwnTag() {
        val view = View(Robolectric.buildActivity(Activity::class.java).setup().get())
        val parent = CompositionParent()
        view.setTag(R.id.androidx_compose_ui_view_composition_context, parent)
        parent.changes.trySend(Runnable { throw IllegalStateException("change failed") })
        // The queued change throws; call must rethrow that exception and still clear the tag.
        assertThrows(IllegalStateException::class.java) { runBlocking { SuspendTask(parent, view, none, 24).call(this) } }
        assertNull(ViewTags.compositionContextOf(view))
        val other = CompositionParent()
        // The tag now holds another value; a call for an already closed parent returns and must
        // leave that value in place.
        view.setTag(R.id.androidx_compose_ui_view_composition_context, "other")
        other.close()
        runBlocking { SuspendTask(other, view, none, 24).call(this) }
        assertEquals("other", ViewTags.compositionContextOf(view))
    }
}
