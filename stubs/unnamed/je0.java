package unnamed;

/** Stand-in for the UI toolkit: The state type that StateHolder keeps. */
public interface je0 extends MutableValue {
}
