package unnamed;

/** Stand-in for the UI toolkit's saver scope: whether a value can be saved. */
public interface ReadContext {
    boolean canBeSaved(Object value);
}
