/*
 * Suspend lambda with two behaviours, picked by kind. Kind 0 makes one animateTo call on the
 * AnimatedValue held by an AnimationHolder. Kind 1 loops, awaiting one frame per pass from the
 * frame clock in its own context. Each frame gets a ScaledFrameCallback that combines the
 * ScaledFrameReceiver with a scale read once from the scope's context. invoke runs a fresh
 * instance from create. Across suspensions, started, state and floatValue hold the progress: kind
 * 0 just finishes on resume, and kind 1 re-enters the loop.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Kind 0 animates the AnimatedValue held in AnimationHolder.animator towards floatValue using spec.
 * Kind 1 keeps emitting ScaledFrameCallback frames built from ScaledFrameReceiver while
 * scope.isActive holds.
 */
public class ZoomFlowCollector : BaseSuspendLambda, SuspendFunction {
  /**
   * False until the first step. Kind 0 sets it before animateTo, and kind 1 sets it before each
   * frame wait.
   */
  @JvmField public var started: Boolean = false
  @JvmField public val kind: Byte
  @JvmField public val target: Any?
  @JvmField public var state: Any? = null
  /**
   * The target value for kind 0. For kind 1, the scale saved across suspensions.
   */
  @JvmField public var floatValue: Float = 0f

  /**
   * target holds the AnimationSpec for kind 0 and the ScaledFrameReceiver for kind 1.
   */
  public constructor(animation: AnimationHolder, targetValue: Float, spec: AnimationSpec, completion: Continuation?) : super(2, completion) {
    kind = 0
    state = animation
    floatValue = targetValue
    target = spec
  }

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val kind = this.kind
    val unit = Unit
    val scope = p1 as CoroutineScope
    val completion = p2 as Continuation
    return when (kind.toInt()) {
      0 -> (this.create(completion, scope) as ZoomFlowCollector).invokeSuspend(unit)
      else -> (this.create(completion, scope) as ZoomFlowCollector).invokeSuspend(unit)
    }
  }

  /**
   * Kind 0 ignores value and copies its holder, target and spec. Any other kind keeps the scope
   * from value.
   */
  public override fun create(completion: Continuation?, value: Any?): Continuation {
    val kind = this.kind
    val target = this.target
    when (kind.toInt()) {
      0 -> return ZoomFlowCollector(this.state as AnimationHolder, floatValue, target as AnimationSpec, completion)
      else -> {
        val collector = ZoomFlowCollector(target as ScaledFrameReceiver, completion)
        collector.state = value
        return collector
      }
    }
  }

  public override fun invokeSuspend(o: Any?): Any? {
    val kind = this.kind
    var unit: Any? = Unit
    val target = this.target
    val suspended = COROUTINE_SUSPENDED
    when (kind.toInt()) {
      0 -> {
        val started = this.started
        if (started) {
          if (started) {
            ResultChecks.throwOnFailure(o)
          } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            unit = null
          }
        } else {
          ResultChecks.throwOnFailure(o)
          val animatable = (this.state as AnimationHolder).animator as AnimatedValue
          val targetValue = this.floatValue
          val boxedValue: Any = targetValue
          val spec = target as AnimationSpec
          this.started = true
          // Returns Unit once the animation call finishes without suspending.
          if (AnimatedValue.animateTo(animatable, boxedValue, spec, this) === suspended) {
            unit = suspended
          }
        }
        return unit
      }
      else -> {
        val started = this.started
        val scale: Float
        val scope: CoroutineScope
        if (started) {
          if (!started) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          scale = this.floatValue
          scope = this.state as CoroutineScope
          ResultChecks.throwOnFailure(o)
        } else {
          ResultChecks.throwOnFailure(o)
          scope = this.state as CoroutineScope
          // The scale is read once and reused for every frame, including after a resume, which
          // restores it from floatValue.
          scale = MotionScale.of(scope.coroutineContext)
        }
        // Each pass sends one frame. If the send does not suspend, the loop continues at once. It
        // ends with unit once scope.isActive is false.
        while (scope.isActive) {
          val source = target as ScaledFrameReceiver
          val frame = ScaledFrameCallback(source, scale)
          this.state = scope
          this.floatValue = scale
          this.started = true
          // The frame clock is looked up from this coroutine's own context on each pass.
          val context = this.context
          if (FrameClocks.clockOf(context).awaitFrame(frame, this) === suspended) {
            unit = suspended
            break
          }
        }
        return unit
      }
    }
  }

  /**
   * state stays null until create stores the scope in it.
   */
  public constructor(source: ScaledFrameReceiver, completion: Continuation?) : super(2, completion) {
    kind = 1
    target = source
  }
}
