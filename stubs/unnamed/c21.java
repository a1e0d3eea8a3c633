package unnamed;

/** Stand-in for the UI toolkit: The state type that PlaceholderState stands for. */
public interface c21 {
}
