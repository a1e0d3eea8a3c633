/*
 * Pointer-input suspend lambda with two behaviours, picked by kind. Kind 0 waits for a first down
 * and records its id and position in the PointerTracker. It then follows Main-pass pointer events,
 * updating the tracker, until nothing is pressed, and finally sets pointerId to -1. Kind 1 waits
 * for a first down, consumes it, passes its position to the target function as an Offset, then
 * waits for up or cancellation and consumes the release if there is one. invoke hands off to
 * create, which makes a fresh instance holding the AwaitPointerEventScope in scope, and then to
 * invokeSuspend; label and scope carry the progress across each suspension.
 */
package unnamed

import java.util.ArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * One state machine serves two lambdas, chosen by kind: kind 0 needs a PointerTracker target and
 * kind 1 needs a one-argument function target. Any kind other than 0 takes the kind 1 path.
 */
public class PageLoadCoroutine(
  @JvmField public val target: Any?,
  completion: Continuation?,
  @JvmField public val kind: Byte
) : BaseSuspendLambda(completion), SuspendFunction {
  /**
   * Progress marker. 0 means not started, 1 means suspended waiting for the first down, 2 means
   * suspended waiting for a pointer event (kind 0) or for up (kind 1). Any other value on resume
   * throws IllegalStateException.
   */
  @JvmField public var label: Byte = 0
  /**
   * Holds the AwaitPointerEventScope that create stores. It is written back before each suspension
   * so that a resumed step can read it again.
   */
  @JvmField public var scope: Any? = null

  /**
   * Both branches do the same thing: they build a fresh instance through create and start it with
   * Unit. The return value is either COROUTINE_SUSPENDED or the finished result.
   */
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val kind = this.kind
    val unit = Unit
    val pointerScope = p1 as AwaitPointerEventScope
    val completion = p2 as Continuation
    return when (kind.toInt()) {
      0 -> (this.create(completion, pointerScope) as PageLoadCoroutine).invokeSuspend(unit)
      else -> (this.create(completion, pointerScope) as PageLoadCoroutine).invokeSuspend(unit)
    }
  }

  /**
   * Each call returns a new instance, so label always starts at 0. Kind 0 casts target to
   * PointerTracker, and any other kind casts it to a function and gets kind 1. A target of the
   * wrong type fails here with ClassCastException.
   */
  public override fun create(completion: Continuation?, value: Any?): Continuation {
    val kind = this.kind
    val target = this.target
    when (kind.toInt()) {
      0 -> {
        val coroutine = PageLoadCoroutine(target as PointerTracker, completion, 0)
        coroutine.scope = value
        return coroutine
      }
      else -> {
        val coroutine = PageLoadCoroutine(target as (Any?) -> Any?, completion, 1)
        coroutine.scope = value
        return coroutine
      }
    }
  }

  /**
   * result holds the value delivered by the last suspension (or Unit on the first call), and label
   * decides which resume point reads it.
   */
  public override fun invokeSuspend(o: Any?): Any? {
    var result: Any? = o
    val kind = this.kind
    var unit: Any? = Unit
    val pass = PointerEventPass.Main
    val target = this.target
    val suspended = COROUTINE_SUSPENDED
    when (kind.toInt()) {
      0 -> {
        val tracker = target as PointerTracker
        val label = this.label
        var scope: AwaitPointerEventScope
        l1@ do {
          if (label.toInt() != 0) {
            if (label.toInt() != 1) {
              if (label.toInt() == 2) {
                scope = this.scope as AwaitPointerEventScope
                ResultChecks.throwOnFailure(result)
                break@l1
              }
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
              return null
            }
            scope = this.scope as AwaitPointerEventScope
            ResultChecks.throwOnFailure(result)
          } else {
            ResultChecks.throwOnFailure(result)
            scope = this.scope as AwaitPointerEventScope
            this.scope = scope
            // Label is set before the call, so that a later resume lands in the label-1 branch,
            // which reads result as the down change.
            this.label = 1
            result = TapGestureDetectorKt.awaitFirstDown(scope, this, 2)
            if (result === suspended) {
              return suspended
            }
          }
          // Reached either when awaitFirstDown returned without suspending or on resume at label
          // 1.
          val down = result as PointerInputChange
          tracker.pointerId = down.id
          tracker.position = down.position
          this.scope = scope
          this.label = 2
          result = scope.awaitPointerEvent(pass, this)
          if (result === suspended) {
            return suspended
          }
        } while (false)
        // Follows the tracked pointer, falling back to the first pressed one, until all are released.
        do {
          // Only pressed changes are kept. For example, with changes [A id 3 pressed, B id 5
          // released, C id 7 pressed] and tracker.pointerId 5, pressed becomes [A, C]. No match
          // for 5 is found, so A is used and the tracker takes id 3 and A's position.
          val changes = (result as PointerEventBatch).changes
          val pressed = ArrayList<Any?>(changes.size)
          val size = changes.size
          var index = 0
          for (i in 0 until size) {
            val change = changes.get(i)
            if ((change as PointerInputChange).pressed) {
              pressed.add(change)
            }
          }
          val pressedSize = pressed.size
          var match: Any?
          while (true) {
            if (index >= pressedSize) {
              match = null
              break
            }
            match = pressed.get(index)
            if ((match as PointerInputChange).id == tracker.pointerId) {
              break
            }
            index++
          }
          var change = match as PointerInputChange?
          if (change == null) {
            change = pressed.firstOrNull() as PointerInputChange?
          }
          if (change != null) {
            tracker.pointerId = change.id
            tracker.position = change.position
          }
          // When nothing is pressed, change is null, so the tracker keeps its last position. Only
          // pointerId is reset before the lambda finishes.
          if (pressed.isEmpty()) {
            tracker.pointerId = -1L
            return unit
          }
          this.scope = scope
          this.label = 2
          // If the event is returned without suspending, the do-while runs again at once. On
          // suspension the marker is returned, and a resume at label 2 re-enters through break@l1
          // with the new event in result.
          result = scope.awaitPointerEvent(pass, this)
        } while (result !== suspended)
        unit = suspended
        return unit
      }
      else -> {
        val label = this.label
        l3@ do {
          var scope: AwaitPointerEventScope
          if (label.toInt() != 0) {
            if (label.toInt() != 1) {
              if (label.toInt() == 2) {
                ResultChecks.throwOnFailure(result)
                break@l3
              }
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
              return null
            }
            scope = this.scope as AwaitPointerEventScope
            ResultChecks.throwOnFailure(result)
          } else {
            ResultChecks.throwOnFailure(result)
            scope = this.scope as AwaitPointerEventScope
            this.scope = scope
            this.label = 1
            // Label 1 is set first so that a resume reads result as the down change.
            result = Suspending.call(this) { TapGestureDetectorKt.awaitFirstDown(scope, false) }
            if (result === suspended) {
              return suspended
            }
          }
          val down = result as PointerInputChange
          // The down is consumed before the callback receives its position.
          down.consume()
          val onDown = target as (Any?) -> Any?
          val position = down.position
          onDown.invoke(Offset(position))
          // Scope is cleared because the label-2 resume path never reads it again.
          this.scope = null
          this.label = 2
          // The wait can return null, which the code after the loop allows for.
          result = TapGestureDetectorKt.waitForUpOrCancellation(scope, pass, this)
          if (result === suspended) {
            return suspended
          }
        } while (false)
        // The wait may end without an event. consume() runs only when one is present.
        val release = result as PointerInputChange?
        if (release != null) {
          release.consume()
        }
        return unit
      }
    }
  }
}
