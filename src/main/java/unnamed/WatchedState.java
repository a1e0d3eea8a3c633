package unnamed;

/** ValueProvider (the toolkit's State) under the name the Kotlin jobs use. */
public interface WatchedState extends ValueProvider {
}
