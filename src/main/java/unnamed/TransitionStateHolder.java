package unnamed;

/** The state a transition currently shows (current) and whether it is running. */
public final class TransitionStateHolder {
    public final ObservableState current;
    public final ObservableState isRunning = States.mutableStateOf(Boolean.FALSE);

    public TransitionStateHolder(Object initialState) {
        current = States.mutableStateOf(initialState);
    }
}
