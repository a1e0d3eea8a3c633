package unnamed;

/** Stand-in for the UI toolkit: the set of layers waiting to be redrawn. */
public final class LayerSet extends java.util.LinkedHashSet<Object> {
}
