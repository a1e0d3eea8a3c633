package unnamed;

/** Stand-in for the UI toolkit: The alignment value a `we` node carries. */
public interface rc {
}
