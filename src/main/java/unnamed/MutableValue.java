package unnamed;

/** Predicate (the toolkit's MutableState) under the name the Kotlin jobs use. */
public interface MutableValue extends WatchedState, Predicate {
}
