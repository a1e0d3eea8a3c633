/*
 * Suspend lambda that performs one scroll or animation step on a target, with the action picked by
 * kind. Kinds 0 to 3 drive the ScrollNode's scrollLogic: scrollByOffset, scroll with a
 * ScrollByBlock, or scrollTo. The last kind animates an AnimatedValue to an Offset. longValue
 * carries the packed offset into invokeSuspend. invoke builds a fresh instance through create or,
 * for kind 0, directly, and then calls invokeSuspend. That call makes exactly one suspending call
 * and returns its marker or its result.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Kinds 0 to 3 act on a ScrollNode, and any other kind acts on an AnimatedValue. In every kind,
 * label turns true before its only suspending call, so a resume just finishes.
 */
public class PositionSeekCoroutine : BaseSuspendLambda, SuspendFunction {
  /**
   * A fresh instance from create or the kind-0 constructor starts with false, so the first
   * invokeSuspend makes the call.
   */
  @JvmField public var label: Boolean = false
  @JvmField public val kind: Byte
  /**
   * Must be a ScrollNode for kinds 0 to 3 and an AnimatedValue for any other kind; otherwise the
   * casts fail.
   */
  @JvmField public val target: Any?
  @JvmField public var longValue: Long = 0L

  /**
   * Used for kinds 1 and up. Kind 0 uses the two-argument constructor.
   */
  public constructor(target: Any?, longValue: Long, completion: Continuation?, kind: Byte) : super(2, completion) {
    this.kind = kind
    this.target = target
    this.longValue = longValue
  }

  /**
   * For kinds 1 and up, the CoroutineScope argument only passes through to create, which ignores
   * it. The offset comes from this instance's longValue.
   */
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val kind = this.kind
    val unit = Unit
    when (kind.toInt()) {
      0 -> {
        // Kind 0 builds its instance directly, taking the offset from the Offset argument
        // instead of from this instance.
        val offset = (p1 as Offset).packedValue
        val completion = p2 as Continuation
        val coroutine = PositionSeekCoroutine(target as ScrollNode, completion)
        coroutine.longValue = offset
        return coroutine.invokeSuspend(unit)
      }
      1 -> {
        val scope = p1 as CoroutineScope
        return (this.create(p2 as Continuation, scope) as PositionSeekCoroutine).invokeSuspend(unit)
      }
      2 -> {
        val scope = p1 as CoroutineScope
        return (this.create(p2 as Continuation, scope) as PositionSeekCoroutine).invokeSuspend(unit)
      }
      3 -> {
        val scope = p1 as CoroutineScope
        return (this.create(p2 as Continuation, scope) as PositionSeekCoroutine).invokeSuspend(unit)
      }
      else -> {
        val scope = p1 as CoroutineScope
        return (this.create(p2 as Continuation, scope) as PositionSeekCoroutine).invokeSuspend(unit)
      }
    }
  }

  /**
   * Kind 0 takes its offset from value as an Offset. Every other kind copies longValue, and any
   * kind above 3 becomes kind 4.
   */
  public override fun create(completion: Continuation?, value: Any?): Continuation {
    val kind = this.kind
    val target = this.target
    when (kind.toInt()) {
      0 -> {
        val coroutine = PositionSeekCoroutine(target as ScrollNode, completion)
        coroutine.longValue = (value as Offset).packedValue
        return coroutine
      }
      1 -> return PositionSeekCoroutine(target as ScrollNode, longValue, completion, 1)
      2 -> return PositionSeekCoroutine(target as ScrollNode, longValue, completion, 2)
      3 -> return PositionSeekCoroutine(target as ScrollNode, longValue, completion, 3)
      else -> return PositionSeekCoroutine(target as AnimatedValue, longValue, completion, 4)
    }
  }

  /**
   * Returns COROUTINE_SUSPENDED when the single call suspends. Otherwise kind 0 returns the
   * scrollByOffset result and every other kind returns Unit, and a resume just checks the
   * delivered result.
   */
  public override fun invokeSuspend(o: Any?): Any? {
    var result: Any? = o
    val kind = this.kind
    var unit: Any? = Unit
    val target = this.target
    val suspended = COROUTINE_SUSPENDED
    when (kind.toInt()) {
      0 -> {
        val label = this.label
        if (label) {
          if (label) {
            ResultChecks.throwOnFailure(result)
          } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            result = null
          }
        } else {
          ResultChecks.throwOnFailure(result)
          val offset = this.longValue
          val node = target as ScrollNode
          this.label = true
          // Unlike the other kinds, kind 0 returns the call's own result rather than Unit.
          result = ScrollingLogic.scrollByOffset(node.scrollLogic, offset, this)
          if (result === suspended) {
            result = suspended
          }
        }
        return result
      }
      1 -> {
        val label = this.label
        if (label) {
          if (label) {
            ResultChecks.throwOnFailure(result)
          } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            unit = null
          }
        } else {
          ResultChecks.throwOnFailure(result)
          val logic = (target as ScrollNode).scrollLogic
          // ScrollByBlock receives the packed offset.
          val block = ScrollByBlock(this.longValue, null)
          this.label = true
          // The block runs through logic.scroll with MutationPriority.UserInput.
          if (logic.scroll(MutationPriority.UserInput, block, this) === suspended) {
            unit = suspended
          }
        }
        return unit
      }
      2 -> {
        val label = this.label
        if (label) {
          if (label) {
            ResultChecks.throwOnFailure(result)
          } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            unit = null
          }
        } else {
          ResultChecks.throwOnFailure(result)
          val logic = (target as ScrollNode).scrollLogic
          val offset = this.longValue
          this.label = true
          // Kinds 2 and 3 differ only in the flag passed to logic.scrollTo: true here, false in
          // kind 3.
          if (logic.scrollTo(offset, true, this) === suspended) {
            unit = suspended
          }
        }
        return unit
      }
      3 -> {
        val label = this.label
        if (label) {
          if (label) {
            ResultChecks.throwOnFailure(result)
          } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            unit = null
          }
        } else {
          ResultChecks.throwOnFailure(result)
          val logic = (target as ScrollNode).scrollLogic
          val offset = this.longValue
          this.label = true
          if (logic.scrollTo(offset, false, this) === suspended) {
            unit = suspended
          }
        }
        return unit
      }
      else -> {
        val label = this.label
        if (label) {
          if (label) {
            ResultChecks.throwOnFailure(result)
          } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            unit = null
          }
        } else {
          ResultChecks.throwOnFailure(result)
          val animatable = target as AnimatedValue
          val offset = this.longValue
          // The offset is wrapped in Offset, so the AnimatedValue animates towards it using the
          // OffsetSpecs.SPRING spec.
          val targetOffset = Offset(offset)
          // The animation spec comes from OffsetSpecs.SPRING, not from this instance.
          val spec = OffsetSpecs.SPRING
          this.label = true
          if (AnimatedValue.animateTo(animatable, targetOffset, spec, this) === suspended) {
            unit = suspended
          }
        }
        return unit
      }
    }
  }

  /**
   * longValue stays 0 until create or invoke sets it from the Offset argument.
   */
  public constructor(node: ScrollNode, completion: Continuation?) : super(2, completion) {
    kind = 0
    target = node
  }
}
