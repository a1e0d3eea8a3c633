package unnamed;

/** A mutable state the screens read and set (the route, the collected UI state). */
public interface Predicate extends ValueProvider {
    void setValue(Object value);
}
