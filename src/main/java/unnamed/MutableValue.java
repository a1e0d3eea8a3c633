package unnamed;

/** A MutableState that Kotlin jobs can also watch for changes. */
public interface MutableValue extends WatchedState, MutableState {
}
