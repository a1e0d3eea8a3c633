package unnamed;

/**
 * Stand-in for the toolkit's Modifier; modifiers here are plain values (UiModifier).
 */
public interface Modifier {
}
