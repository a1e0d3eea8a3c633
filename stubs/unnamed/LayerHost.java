package unnamed;

/** Stand-in for the UI toolkit: a layer that its host view can hold. */
public interface LayerHost {
}
