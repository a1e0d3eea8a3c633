package unnamed;

/** Stand-in for the UI toolkit: what gives a layer its outline. */
public interface OutlineSource {
}
