package unnamed;

/** Stand-in for the toolkit's mutableFloatStateOf: a float held by an observable state. */
public final class FloatState {
    private final ObservableState state;

    public FloatState(float value) {
        state = States.mutableStateOf(value);
    }

    public float getFloat() {
        return (Float) state.getValue();
    }

    public void setFloat(float value) {
        state.setValue(value);
    }
}
