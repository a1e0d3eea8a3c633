package unnamed;

/** Stand-in for the UI toolkit's saver: reads a value into its saveable form, or null. */
public interface ValueReader {
    Object read(ReadContext context, Object value);
}
