package unnamed;

/** Stand-in for the UI toolkit: The alignment value a `BoxChildDataNode` node carries. */
public interface rc {
}
