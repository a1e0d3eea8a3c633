package unnamed;

/**
 * Stand-in for the toolkit's Modifier under its short name; modifiers here are plain values
 * (UiModifier).
 */
public interface ek0 {
}
