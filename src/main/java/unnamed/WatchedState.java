package unnamed;

/** An observable value (the toolkit's State). */
public interface WatchedState {
    Object getValue();
}
