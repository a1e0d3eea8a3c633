package unnamed;

/**
 * Stand-in for the toolkit's derivedStateOf: a state whose value is computed by its block on each
 * read, so the states the block reads are recorded by the reading group.
 */
public final class DerivedStates {
    public static ValueProvider derivedStateOf(kotlin.jvm.functions.Function0<?> block) {
        return block::invoke;
    }
}
