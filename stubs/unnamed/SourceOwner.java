package unnamed;

/** Stand-in for the UI toolkit: The owner of a source, as SourceWrapper holds it. */
public interface SourceOwner {
}
