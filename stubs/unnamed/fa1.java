package unnamed;

/** Stand-in for the toolkit's State (a readable observable value) under its short name. */
public interface fa1 extends ValueProvider {
}
