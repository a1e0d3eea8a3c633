package unnamed;

/** Stand-in for the UI toolkit: Base of the toolkit's modifier nodes. */
public abstract class ModifierNode {
}
