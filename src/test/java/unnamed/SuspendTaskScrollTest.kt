/*
 * Runs SuspendTask.call to completion with scroll, bring-into-view and text classifier arguments.
 * It checks the resulting container offset, scroll position or return value. Two cases must make
 * call throw: a manager with no layout, and a holder that does not carry a rectangle.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SuspendTask's scrolling, bring-into-view and text jobs. */
@RunWith(RobolectricTestRunner::class)
class SuspendTaskScrollTest {
    @Test
    fun cursorIsBroughtIntoView() = runBlocking {
        val container = ContentScrollNode(this, 50f)
        val requester = RectRequester(BringIntoViewNode(container), LayoutCoords(Bounds(0f, 0f, 100f, 120f)))
        val text = "a\nb\nc\nd\ne\nf"
        val layout = TextLayout(TextLayoutInput(AnnotatedText("> $text")), 10f, 20f)
        val manager = TextFieldManager(TextValue(text, TextRanges.pack(6, 0)), OffsetMapping(2), LayoutHolder(TextLayoutResult(layout)))
        // The expected 30 agrees with the cursor at text offset 6. With the two-character prefix,
        // that offset starts the fourth line, which spans 60 to 80 if lines are 20 high. Showing
        // that line's bottom in a container 50 high needs 80 − 50 = 30.
        SuspendTask(manager, requester, none, 8).call(this)
        assertEquals(30f, container.offset, 0f)
        val noLayout = TextFieldManager(TextValue(text, 0L), OffsetMapping(0), null)
        assertThrows(NullPointerException::class.java) { runBlocking { SuspendTask(noLayout, requester, none, 8).call(this) } }
        Unit
    }

    @Test
    fun scrollRunsWithUserInputPriority() = runBlocking {
        val logic = ScrollingLogic(true, 100f)
        var priority: MutationPriority? = null
        // The block records the priority in force while it runs and scrolls by 30, which the
        // position must then show.
        val block: SuspendFunction = { scope, _ -> priority = logic.priority; (scope as OffsetScrollScope).scrollBy(Offset.pack(0f, 30f)); Unit }
        SuspendTask(ScrollHolder(logic), block, none, 14).call(this)
        assertEquals(30f, logic.position, 0f)
        assertEquals(MutationPriority.UserInput, priority)
    }

    @Test
    fun flingFollowsTheVelocityNegatedWhenReversed() = runBlocking {
        val logic = ScrollingLogic(true, 100f)
        SuspendTask(VelocityEvent(Offset.pack(0f, 2000f), false), ScrollNode(logic), none, 19).call(this)
        assertEquals(100f, logic.position, 0f)
        // The same velocity with the reverse flag set moves the position from 100 back to 0.
        SuspendTask(VelocityEvent(Offset.pack(0f, 2000f), true), ScrollNode(logic), none, 19).call(this)
        assertEquals(0f, logic.position, 0f)
    }

    @Test
    fun holderRectangleIsBroughtIntoView() = runBlocking {
        val container = ContentScrollNode(this, 50f)
        val requester = RectRequester(BringIntoViewNode(container), LayoutCoords(Bounds(0f, 0f, 100f, 200f)))
        SuspendTask(requester, RectHolder(Bounds(0f, 100f, 10f, 140f)), none, 21).call(this)
        // Under the same reading, the rectangle's bottom of 140 minus the container's 50 gives 90.
        assertEquals(90f, container.offset, 0f)
        assertThrows(ClassCastException::class.java) { runBlocking { SuspendTask(requester, RectHolder("x"), none, 21).call(this) } }
        Unit
    }

    @Test
    fun blockRunsWithTheClassifierUnlessThereIsNone() = runBlocking {
        val classifier = object : TextClassifier {}
        val block: SuspendFunction = { c, _ -> if (c === classifier) "classified" else "other" }
        assertEquals("classified", SuspendTask(classifier, block, none, 16).call(this))
        // With a null first argument, call returns null instead of the block's result "other".
        assertNull(SuspendTask(null, block, none, 16).call(this))
    }
}
