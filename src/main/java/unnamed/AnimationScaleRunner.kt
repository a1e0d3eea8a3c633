/*
 * Moves an animated elevation value to a target, either by snapping or by animating with a spec
 * chosen from the current and the previous interaction. On its first run, invokeSuspend compares
 * the animatable's current DpValue with targetElevation and does nothing if they are equal.
 * Otherwise it records a resume label in state and starts snapTo or animateTo. If that call
 * suspends, the later resumption only checks the result for failure and finishes with Unit. invoke
 * builds a fresh copy through create and runs it, so the captured fields are reused but state
 * starts at 0 on every call.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class AnimationScaleRunner : BaseSuspendLambda, SuspendFunction {
    /**
     * Resume label: 0 before the first run, 1 after a snap without animation, 2 after the animated
     * branch started its snap or animation.
     */
    var state: Byte = 0
    val animatable: AnimatedValue
    val targetElevation: Float
    val animate: Boolean
    val levels: ElevationLevels
    val interaction: InputEvent?

    constructor(animatable: AnimatedValue, targetElevation: Float, animate: Boolean, levels: ElevationLevels, interaction: InputEvent?, completion: Continuation) : super(2, completion) {
        this.animatable = animatable
        this.targetElevation = targetElevation
        this.animate = animate
        this.levels = levels
        this.interaction = interaction
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = state.toInt()
        val unit = Unit
        var spec: TweenSpec? = null
        if (label != 0) {
            // Labels 1 and 2 both mean a snap or animation already ran, so resuming only rethrows
            // a failure and returns Unit.
            if (label != 1 && label != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val animatable = this.animatable
            val current = (animatable.current.value as DpValue).value
            val target = this.targetElevation
            // Equal values end the call at once with Unit, with no snap, no animation and no
            // change to state.
            if (!DpValue.areEqual(current, target)) {
                val animate = this.animate
                val suspended = COROUTINE_SUSPENDED
                if (!animate) {
                    val snapTarget = DpValue(target)
                    // The label is set before calling snapTo so that a suspended snap resumes into
                    // the failure check only.
                    this.state = 1
                    if (animatable.snapTo(this, snapTarget) !== suspended) {
                        return unit
                    }
                } else {
                    // The first level that matches wins: if pressed and hovered share a value, the
                    // previous interaction counts as a press. Example: current 6, pressed 8,
                    // hovered 6 gives a HoverEvent.
                    val previous = (animatable.current.value as DpValue).value
                    // The interaction that the previous elevation belonged to.
                    val previousInteraction: Any?
                    if (DpValue.areEqual(previous, levels.pressed)) {
                        previousInteraction = PressEvent(0L)
                    } else if (DpValue.areEqual(previous, levels.hovered)) {
                        previousInteraction = HoverEvent()
                    } else if (DpValue.areEqual(previous, levels.focused)) {
                        previousInteraction = FocusEvent()
                    } else {
                        previousInteraction = null
                    }
                    this.state = 2
                    val outgoing = ElevationSpecs.OUTGOING
                    val incoming = ElevationSpecs.INCOMING
                    val interaction = this.interaction
                    // A current interaction that is a press, drag, hover or focus gets INCOMING;
                    // any other kind leaves spec null, which falls back to a snap.
                    if (interaction != null) {
                        if (interaction is PressEvent || interaction is DragInput || interaction is HoverEvent || interaction is FocusEvent) {
                            spec = incoming
                        }
                    } else if (previousInteraction != null) {
                        // With no current interaction, the spec comes from the interaction being
                        // left: press or drag gives OUTGOING, hover gives HOVER_OUTGOING, focus
                        // gives OUTGOING, and no match gives a snap. Example: leaving the hovered
                        // level with interaction null animates with HOVER_OUTGOING.
                        if (previousInteraction !is PressEvent && previousInteraction !is DragInput) {
                            if (previousInteraction is HoverEvent) {
                                spec = ElevationSpecs.HOVER_OUTGOING
                            } else if (previousInteraction is FocusEvent) {
                                spec = outgoing
                            }
                        } else {
                            spec = outgoing
                        }
                    }
                    var animationResult: Any?
                    if (spec != null) {
                        animationResult = AnimatedValue.animateTo(animatable, DpValue(target), spec, this)
                        // A call that finished without suspending is reduced to Unit, so the
                        // single check below decides between returning Unit and suspending.
                        if (animationResult !== suspended) {
                            animationResult = unit
                        }
                    } else {
                        animationResult = animatable.snapTo(this, DpValue(target))
                        if (animationResult !== suspended) {
                            animationResult = unit
                        }
                    }
                    if (animationResult !== suspended) {
                        return unit
                    }
                }
                return suspended
            }
        }
        return unit
    }

    /**
     * Copies the captured fields into a new instance bound to completion; value is not stored.
     */
    override fun create(completion: Continuation, value: Any?): Continuation {
        val levels = this.levels
        val interaction = this.interaction
        return AnimationScaleRunner(animatable, targetElevation, animate, levels, interaction, completion)
    }

    /**
     * The scope argument is only cast, and the new instance never reads it.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val coroutineScope = value as CoroutineScope
        return (create(completion as Continuation, coroutineScope) as AnimationScaleRunner).invokeSuspend(Unit)
    }
}
