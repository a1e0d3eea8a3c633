/*
 * Suspend lambda with two behaviours that share one state machine. invoke passes its first
 * argument to create. create copies owner, extra and longValue into a fresh instance and stores
 * that argument in receiver. invokeSuspend casts receiver for the kind, sets label and makes one
 * suspending call. It returns COROUTINE_SUSPENDED if that call suspended and Unit otherwise, and
 * on resume it only checks the delivered result. Kind 1 builds a float spring animation with
 * TwoWayConverter.FLOAT and drives it through FieldAndAnimationCalls.animate, with the frame
 * callback built from the FloatRef, logic and the scroll scope.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

/**
 * Kind 0 runs processor.classify on the text with a TextClassifier receiver. Kind 1 animates from 0
 * to logic.toFloat(longValue) within an OffsetScrollScope receiver and reports frames through
 * onFrame.
 */
public class TextClassifyCoroutine : BaseSuspendLambda, SuspendFunction {
  @JvmField public var label: Boolean = false
  /**
   * Set by create from the invoke argument: a TextClassifier for kind 0 and an OffsetScrollScope
   * for kind 1.
   */
  @JvmField public var receiver: Any? = null
  @JvmField public val kind: Byte
  /**
   * A TextClassificationProcessor for kind 0 and a ScrollingLogic for kind 1. extra is the text
   * for kind 0 and a Ref.FloatRef for kind 1.
   */
  @JvmField public val owner: Any?
  @JvmField public val extra: Any?
  @JvmField public val longValue: Long

  /**
   * The kind-0 constructor. The kind-1 constructor takes its arguments in a different order.
   */
  public constructor(longValue: Long, completion: Continuation?, processor: TextClassificationProcessor, text: CharSequence) : super(2, completion) {
    kind = 0
    owner = processor
    extra = text
    this.longValue = longValue
  }

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val kind = this.kind
    val unit = Unit
    when (kind.toInt()) {
      0 -> {
        val classifier = p1 as TextClassifier
        return (this.create(p2 as Continuation, classifier) as TextClassifyCoroutine).invokeSuspend(unit)
      }
      else -> {
        val scrollScope = p1 as OffsetScrollScope
        return (this.create(p2 as Continuation, scrollScope) as TextClassifyCoroutine).invokeSuspend(unit)
      }
    }
  }

  public override fun create(completion: Continuation?, value: Any?): Continuation {
    val kind = this.kind
    val extra = this.extra
    val owner = this.owner
    when (kind.toInt()) {
      0 -> {
        val processor = owner as TextClassificationProcessor
        val text = extra as CharSequence
        val coroutine = TextClassifyCoroutine(longValue, completion, processor, text)
        coroutine.receiver = value
        return coroutine
      }
      else -> {
        // A kind other than 0 always produces a kind-1 instance.
        val coroutine = TextClassifyCoroutine(owner as ScrollingLogic, longValue, extra as Ref.FloatRef, completion)
        coroutine.receiver = value
        return coroutine
      }
    }
  }

  public override fun invokeSuspend(o: Any?): Any? {
    val kind = this.kind
    val extra = this.extra
    var marker: Any? = COROUTINE_SUSPENDED
    val owner = this.owner
    val unit = Unit
    when (kind.toInt()) {
      0 -> {
        val label = this.label
        if (label) {
          if (!label) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(o)
        } else {
          ResultChecks.throwOnFailure(o)
          val classifier = this.receiver as TextClassifier
          val processor = owner as TextClassificationProcessor
          val text = extra as CharSequence
          this.label = true
          // The classify result is not kept. Unit is returned once the call finishes.
          if (processor.classify(text, longValue, classifier, this) === marker) {
            return marker
          }
        }
        marker = unit
        return marker
      }
      else -> {
        val logic = owner as ScrollingLogic
        val label = this.label
        if (label) {
          if (!label) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(o)
        } else {
          ResultChecks.throwOnFailure(o)
          val scope = this.receiver as OffsetScrollScope
          // The end value comes from logic.toFloat(longValue). The start value and the start
          // velocity are both 0.
          val targetValue = logic.toFloat(longValue)
          val ref = extra as Ref.FloatRef
          val onFrame = RestartAndFrameLambdas(ref, logic, scope, 6)
          this.label = true
          val spec = SpringSpec()
          val converter = TwoWayConverter.FLOAT
          val start: Any = 0.0f
          val end: Any = targetValue
          val startVelocity: Any = 0.0f
          val toVector = converter.convertToVector
          // The start velocity 0 is converted first. Only if that gives null is a new vector made
          // from the start value's vector.
          val velocityVector = toVector.invoke(startVelocity) as AnimationVector?
          val initialVector = if (velocityVector == null) (toVector.invoke(start) as AnimationVector).newVector() else velocityVector
          val animation = TargetAnimation(spec, converter, start, end, initialVector)
          // animate runs with Long.MIN_VALUE as its start-time argument. Any result other than
          // COROUTINE_SUSPENDED is turned into Unit.
          var outcome = FieldAndAnimationCalls.animate(AnimationState(converter, start, initialVector, 56), animation, Long.MIN_VALUE, AnimateFrameBlock(onFrame, 14), this)
          if (outcome !== marker) {
            outcome = unit
          }
          if ((if (outcome !== marker) unit else outcome) === marker) {
            return marker
          }
        }
        marker = unit
        return marker
      }
    }
  }

  /**
   * The kind-1 constructor. receiver is set afterwards by create.
   */
  public constructor(logic: ScrollingLogic, longValue: Long, ref: Ref.FloatRef, completion: Continuation?) : super(2, completion) {
    kind = 1
    owner = logic
    this.longValue = longValue
    extra = ref
  }
}
