package unnamed;

/**
 * The toolkit's MutableState: a state the screens read and set (the route, the collected UI state).
 */
public interface MutableState extends ValueProvider {
    void setValue(Object value);
}
