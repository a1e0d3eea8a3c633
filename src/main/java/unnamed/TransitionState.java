/*
 * Drives a state transition. animateTo, called during composition, records a newly requested value
 * and starts an animation effect; seek positions every animation at a given play time; finish
 * commits the requested value. The currentState field holds the latest requested value, while
 * getCurrentState reads the settled value in the shared TransitionStateHolder, which finish
 * updates. A playTime of Long.MIN_VALUE marks that no seek is in progress: seek sets it on first
 * use and finish clears it. Child transitions are sought and finished recursively along with this
 * one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TransitionState {
    public final TransitionStateHolder transitionState;
    public final ObservableState currentState;
    public final ObservableState targetState;
    public final LongState startTime;
    public final LongState playTime;
    public final ObservableState isAnimating;
    public final StateList animations;
    public final StateList childTransitions;
    public final ObservableState isDisabled;

    public TransitionState(TransitionStateHolder transitionState) {
        this.transitionState = transitionState;
        // Both values start from the holder's settled value, so a new instance begins with a
        // segment from that value to itself.
        this.currentState = States.mutableStateOf(getCurrentState());
        States.mutableStateOf(null);
        this.targetState = States.mutableStateOf(new TransitionSegment(getCurrentState(), getCurrentState()));
        this.startTime = new LongState(0L);
        // Long.MIN_VALUE means no seek has set a play time yet.
        this.playTime = new LongState(Long.MIN_VALUE);
        this.isAnimating = States.mutableStateOf(Boolean.FALSE);
        this.animations = new StateList();
        this.childTransitions = new StateList();
        this.isDisabled = States.mutableStateOf(Boolean.FALSE);
        DerivedStates.derivedStateOf(new TransitionLambda(this, (byte) 1));
    }

    /**
     * Runs inside its own restart group so the composer can call it again with the same arguments.
     * dirty records 4 or 2 for whether w changed, and 32 or 16 for this object unless the caller
     * already supplied those bits in i.
     */
    public final void animateTo(Object w, Composer composer, int i) {
        composer.startRestartGroup(-1493585151);
        int valueFlag = composer.changed(w) ? 4 : 2;
        int dirty = valueFlag | i;
        if ((i & 48) == 0) {
            dirty |= composer.changed(this) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            if (!((Boolean) isDisabled.getValue()).booleanValue()) {
                composer.startReplaceGroup(466062241);
                ObservableState current = currentState;
                // Only a new value starts a transition. Example: with holder and requested value
                // both A, animateTo(B) sets the segment to (A, B) and the requested value to B. A
                // later animateTo(C) before finish finds the holder at A, which differs from B, so
                // the holder becomes B and the segment (B, C) starts from there.
                if (!ComposeUtils.areEqual(current.getValue(), w)) {
                    TransitionSegment targetValue = new TransitionSegment(current.getValue(), w);
                    targetState.setValue(targetValue);
                    if (!ComposeUtils.areEqual(getCurrentState(), current.getValue())) {
                        Object value = current.getValue();
                        transitionState.current.setValue(value);
                    }
                    current.setValue(w);
                    // Outside a seek the transition is flagged as animating; during a seek, seek
                    // drives the values and clears this flag.
                    if (playTime.getLong() == Long.MIN_VALUE) {
                        isAnimating.setValue(Boolean.TRUE);
                    }
                    StateList animationList = animations;
                    int size = animationList.size();
                    for (int index = 0; index < size; index++) {
                        ((TransitionAnimation) animationList.get(index)).resetValue.setFloat(-2.0f);
                    }
                }
                // selfBits equal to 32 means this transition object changed, which forces a new
                // derived state and a new effect lambda bound to the new object.
                int selfBits = dirty & 112;
                boolean selfChanged = selfBits == 32;
                Object rememberedDerived = composer.rememberedValue();
                EmptyMarker empty = ComposerDefaults.EMPTY;
                if (selfChanged || rememberedDerived == empty) {
                    rememberedDerived = DerivedStates.derivedStateOf(new TransitionLambda(this, (byte) 0));
                    composer.updateRememberedValue(rememberedDerived);
                }
                if (((Boolean) ((ValueProvider) rememberedDerived).getValue()).booleanValue()) {
                    composer.startReplaceGroup(466470356);
                    Object rememberedScope = composer.rememberedValue();
                    // The coroutine scope is created only when its slot is empty and is reused
                    // after that.
                    if (rememberedScope == empty) {
                        rememberedScope = ComposeUtils.rememberScope(composer);
                        composer.updateRememberedValue(rememberedScope);
                    }
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) rememberedScope;
                    boolean effectChanged = (selfBits == 32) | composer.changedInstance(scope);
                    Object rememberedEffect = composer.rememberedValue();
                    if (effectChanged || rememberedEffect == empty) {
                        rememberedEffect = new ScopedLambda(scope, this, (byte) 29);
                        composer.updateRememberedValue(rememberedEffect);
                    }
                    Function1<Object, Object> actions = (Function1<Object, Object>) rememberedEffect;
                    // The effect runs only while the remembered derived value is true; otherwise
                    // an empty group keeps the slot positions stable.
                    ComposeUtils.scopedEffect(scope, this, actions, composer);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(467712929);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(467722849);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // When the composer returns a scope, the stored lambda lets it run animateTo again with
        // the same w and flags.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartLambda((byte) 1, i, this, w);
        }
    }

    /**
     * Returns the maximum, not the sum, of the animations' durations and, recursively, of the
     * child transitions' durations, in nanoseconds; with neither it returns 0.
     */
    public final long getDuration() {
        long maxDuration = 0;
        StateList animationList = animations;
        int size = animationList.size();
        for (int i = 0; i < size; i++) {
            maxDuration = Math.max(maxDuration, ((TransitionAnimation) animationList.get(i)).durationNanos.getLong());
        }
        StateList children = childTransitions;
        int size2 = children.size();
        for (int i2 = 0; i2 < size2; i2++) {
            maxDuration = Math.max(maxDuration, ((TransitionState) children.get(i2)).getDuration());
        }
        return maxDuration;
    }

    public final Object getCurrentState() {
        return this.transitionState.current.getValue();
    }

    public final TransitionSegment getTargetState() {
        return (TransitionSegment) this.targetState.getValue();
    }

    /**
     * The first seek after finish stores playTimeNanos and marks the holder running; later seeks
     * only make sure it is running and leave the stored play time as it was.
     */
    public final void seek(long playTimeNanos, boolean forward) {
        TransitionStateHolder transitionState = this.transitionState;
        ObservableState isRunning = transitionState.isRunning;
        LongState playTime = this.playTime;
        if (playTime.getLong() == Long.MIN_VALUE) {
            playTime.setLong(playTimeNanos);
            transitionState.isRunning.setValue(Boolean.TRUE);
        } else if (!((Boolean) isRunning.getValue()).booleanValue()) {
            isRunning.setValue(Boolean.TRUE);
        }
        this.isAnimating.setValue(Boolean.FALSE);
        StateList animationList = this.animations;
        int size = animationList.size();
        boolean finished = true;
        for (int i = 0; i < size; i++) {
            TransitionAnimation animation = (TransitionAnimation) animationList.get(i);
            ObservableState isFinished = animation.isFinished;
            ObservableState animationIsFinished = animation.isFinished;
            if (!((Boolean) isFinished.getValue()).booleanValue()) {
                long animationPlayTime;
                // forward evaluates each unfinished animation at its own full duration, jumping it
                // to its end; otherwise playTimeNanos is used directly. Finished animations are
                // left untouched.
                if (forward) {
                    animationPlayTime = animation.getAnimation().getDurationNanos();
                } else {
                    animationPlayTime = playTimeNanos;
                }
                Object value = animation.getAnimation().getValueFromNanos(animationPlayTime);
                animation.value.setValue(value);
                animation.velocity = animation.getAnimation().getVelocityFromNanos(animationPlayTime);
                if (animation.getAnimation().isFinishedFromNanos(animationPlayTime)) {
                    animationIsFinished.setValue(Boolean.TRUE);
                }
            }
            // Any animation still unfinished after this step keeps the whole transition from
            // finishing.
            if (!((Boolean) animationIsFinished.getValue()).booleanValue()) {
                finished = false;
            }
        }
        StateList children = this.childTransitions;
        int size2 = children.size();
        for (int i2 = 0; i2 < size2; i2++) {
            TransitionState transition = (TransitionState) children.get(i2);
            // Only children whose requested value differs from their settled value are sought; a
            // child that stays unsettled also blocks finish.
            if (!ComposeUtils.areEqual(transition.currentState.getValue(), transition.getCurrentState())) {
                transition.seek(playTimeNanos, forward);
            }
            if (!ComposeUtils.areEqual(transition.currentState.getValue(), transition.getCurrentState())) {
                finished = false;
            }
        }
        if (finished) {
            finish();
        }
    }

    /**
     * Commits the requested value into the holder, resets play time and start time, and clears
     * running. It then finishes every child the same way, whether or not their animations
     * completed.
     */
    public final void finish() {
        this.playTime.setLong(Long.MIN_VALUE);
        Object value = this.currentState.getValue();
        TransitionStateHolder transitionState = this.transitionState;
        transitionState.current.setValue(value);
        this.startTime.setLong(0L);
        transitionState.isRunning.setValue(Boolean.FALSE);
        StateList children = this.childTransitions;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((TransitionState) children.get(i)).finish();
        }
    }

    @Override
    public final String toString() {
        // Each animation is appended followed by ", ", so the result ends with a trailing
        // separator; with no animations only the prefix is returned.
        String string = "Transition animation values: ";
        StateList animationList = this.animations;
        int size = animationList.size();
        for (int i = 0; i < size; i++) {
            TransitionAnimation animation = (TransitionAnimation) animationList.get(i);
            StringBuilder sb = new StringBuilder();
            sb.append(string);
            sb.append(animation);
            sb.append(", ");
            string = sb.toString();
        }
        return string;
    }
}
