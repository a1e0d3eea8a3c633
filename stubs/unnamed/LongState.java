package unnamed;

/** Stand-in for the toolkit's mutableLongStateOf: a long held by an observable state. */
public final class LongState {
    private final ObservableState state;

    public LongState(long value) {
        state = States.mutableStateOf(value);
    }

    public long getLong() {
        return (Long) state.getValue();
    }

    public void setLong(long value) {
        state.setValue(value);
    }
}
