package unnamed;

/** Stand-in for the UI toolkit: the owner a layer belongs to. */
public interface LayerOwner {
}
