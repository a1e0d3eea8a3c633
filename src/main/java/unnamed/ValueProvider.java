package unnamed;

/** A readable value (the toolkit's State). */
public interface ValueProvider {
    Object getValue();
}
