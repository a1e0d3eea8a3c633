/*
 * Exercises SuspendTask.call with pointer and interaction arguments. Each test builds a source or
 * target and runs call inside runBlocking, often in a launched job because several calls keep
 * collecting until they are cancelled. It then drives input through feed or emit and polls with
 * until for the expected effect. Launched jobs are cancelled and joined at the end so that
 * runBlocking can return.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.CoroutineScope

/** SuspendTask's pointer input and interaction jobs. */
@RunWith(RobolectricTestRunner::class)
class SuspendTaskInputTest {
    /**
     * Builds a manager over the two-line text hello/world with an empty selection; the cursor
     * tests read their expected offsets against this layout.
     */
    private fun field(): TextFieldManager {
        val layout = TextLayout(TextLayoutInput(AnnotatedText("hello\nworld")), 10f, 20f)
        return TextFieldManager(TextValue("hello\nworld", TextRanges.EMPTY), OffsetMapping(0), LayoutHolder(TextLayoutResult(layout)))
    }

    /**
     * Sends a press at (x, y) and then a release at (upX, y); upX defaults to x, so a plain call
     * is a tap that releases where it pressed.
     */
    private fun tap(target: GestureTarget, x: Float, y: Float, upX: Float = x) {
        target.feed(TouchEvent(x, y, true))
        target.feed(TouchEvent(upX, y, false))
    }

    @Test
    fun interactionBeginAndEndAreEmitted() = runBlocking {
        val source = InteractionSourceImpl()
        val seen = ArrayList<Any?>()
        // UNDISPATCHED runs the launch body at once up to its first suspension inside collect, so
        // the collector is already subscribed when the first SuspendTask call emits.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { source.interactions.collect { seen.add(it) } }
        val begin = InteractionBegin()
        val end = InteractionEnd(begin)
        SuspendTask(source, begin, none, 0).call(this)
        SuspendTask(source, end, none, 1).call(this)
        until { seen.size == 2 }
        assertEquals(listOf<Any?>(begin, end), seen)
        collector.cancelAndJoin()
    }

    @Test
    fun inputIsHandledByTheTarget() = runBlocking {
        val handled = ArrayList<Long>()
        // The handler suspends for 1 ms before recording, so the check on handled also shows that
        // call waits for the handler before it returns Unit.
        val target = HandlerTarget { delay(1); handled.add(it.position) }
        assertSame(Unit, SuspendTask(target, HandlerInput(Offset.pack(1f, 2f)), none, 5).call(this))
        assertEquals(listOf(Offset.pack(1f, 2f)), handled)
    }

    @Test
    fun interactionsAreCollectedIntoAStateHolder() = runBlocking {
        val source = InteractionSourceImpl()
        val pressed = States.mutableStateOf(false)
        val job = launch { SuspendTask(source, StateHolder(pressed), none, 6).call(this) }
        // Waiting for one subscriber means the emits below happen only once the task is
        // collecting.
        until { source.interactions.subscriptionCount.value == 1 }
        val begin = InteractionBegin()
        source.interactions.emit(begin)
        until { pressed.value == true }
        source.interactions.emit(InteractionEnd(begin))
        until { pressed.value == false }
        job.cancelAndJoin()
    }

    @Test
    fun interactionsAreCollectedIntoAListWithAValue() = runBlocking {
        val source = InteractionSourceImpl()
        val hovered = States.mutableStateOf(false)
        val job = launch { SuspendTask(source, hovered, none, 11).call(this) }
        until { source.interactions.subscriptionCount.value == 1 }
        val first = InteractionBegin()
        source.interactions.emit(first)
        // A second, distinct begin gets no end; after the first begin ends, the 50 ms delay gives
        // the collector time to react, and hovered must still be true.
        source.interactions.emit(InteractionBegin())
        until { hovered.value == true }
        source.interactions.emit(InteractionEnd(first))
        delay(50)
        assertEquals(true, hovered.value)
        job.cancelAndJoin()
    }

    @Test
    fun interactionsGoToTheOwnerWithTheScope() = runBlocking {
        val source = InteractionSourceImpl()
        val seen = ArrayList<Pair<Any?, CoroutineScope>>()
        val owner = InteractionOwner(source) { interaction, scope -> seen.add(interaction to scope) }
        coroutineScope {
            // The callback must receive exactly the scope handed to call, not the launched job's
            // own scope; the job is cancelled inside the block because coroutineScope waits for
            // all its children.
            val job = launch { SuspendTask(null, owner, none, 18).call(this@coroutineScope) }
            until { source.interactions.subscriptionCount.value == 1 }
            val begin = InteractionBegin()
            source.interactions.emit(begin)
            until { seen.isNotEmpty() }
            assertSame(begin, seen[0].first)
            assertSame(this@coroutineScope, seen[0].second)
            job.cancelAndJoin()
        }
    }

    @Test
    fun tapInTheTextFieldPlacesTheCursor() = runBlocking {
        val target = GestureTarget()
        val manager = field()
        val job = launch { SuspendTask(target, manager, none, 9).call(this) }
        // The expected offsets agree with reading the layout's 10f and 20f as character width and
        // line height: y 25 is on the second line, which starts at offset 6, and x 31 is column 3,
        // giving 9.
        tap(target, 31f, 25f)
        until { manager.value.selection == TextRanges.pack(9, 9) }
        // This press at x 0 is released at x 40; only the selection after the next tap is checked,
        // and x 52 on the first line is column 5.
        tap(target, 0f, 0f, upX = 40f)
        tap(target, 52f, 0f)
        until { manager.value.selection == TextRanges.pack(5, 5) }
        job.cancelAndJoin()
    }

    @Test
    fun blockRunsInTheInputScope() = runBlocking {
        val target = GestureTarget()
        val manager = field()
        val block = ScopedBlock(target, GestureDefaults.CONFIG, GestureLambda(manager, 1), null, 7)
        val job = launch { SuspendTask(target, block, none, 12).call(this) }
        // Under the same reading, x 20 on the first line is column 2.
        tap(target, 20f, 0f)
        until { manager.value.selection == TextRanges.pack(2, 2) }
        job.cancelAndJoin()
    }
}
