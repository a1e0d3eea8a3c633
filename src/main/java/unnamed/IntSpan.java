package unnamed;

/** kotlin's IntRange, with its step. */
public final class IntSpan implements IntSteps {
    public final int first;
    public final int last;
    public final int step;

    public IntSpan(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public IntStepIterator iterator() {
        return new IntStepIterator(first, last, step);
    }
}
