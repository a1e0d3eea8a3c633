package unnamed;

/** kotlin's IntProgression: the ints from first to last (inclusive) by step. */
public interface IntSteps extends Iterable<Integer> {
    @Override
    IntStepIterator iterator();
}
