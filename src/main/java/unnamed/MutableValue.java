package unnamed;

/** A writable observable value (the toolkit's MutableState). */
public interface MutableValue extends WatchedState {
    void setValue(Object value);
}
