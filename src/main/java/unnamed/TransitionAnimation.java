package unnamed;

/**
 * One animated value of a transition: its value, velocity and finished flag, moved along its spec
 * from where it is to the target that updateTarget sets. resetValue is -1, or -2 after the
 * transition changed target (the value restarts from where it is).
 */
public final class TransitionAnimation {
    public final ObservableState value;
    public final ObservableState isFinished = States.mutableStateOf(Boolean.TRUE);
    public final LongState durationNanos = new LongState(0L);
    public final FloatState resetValue = new FloatState(-1f);
    public Object velocity;
    private final TwoWayConverter converter;
    private final AnimationSpec spec;
    private TargetAnimation animation;

    public TransitionAnimation(Object initialValue, TwoWayConverter converter, AnimationSpec spec) {
        this.value = States.mutableStateOf(initialValue);
        this.converter = converter;
        this.spec = spec;
        updateTarget(initialValue);
    }

    public TargetAnimation getAnimation() {
        return animation;
    }

    public void updateTarget(Object target) {
        AnimationVector zero = ((AnimationVector) converter.convertToVector.invoke(value.getValue())).newVector();
        animation = new TargetAnimation(spec, converter, value.getValue(), target, zero);
        durationNanos.setLong(animation.getDurationNanos());
        isFinished.setValue(animation.getDurationNanos() == 0L);
        resetValue.setFloat(-1f);
    }

    @Override
    public String toString() {
        return "current value: " + value.getValue() + ", target: " + animation.targetValue;
    }
}
