package unnamed;

import java.util.Iterator;

/** Kotlin's IntRange under its short name (first..last, both included). */
public final class r80 implements Iterable<Integer> {
    public final int first;
    public final int last;

    public r80(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new s80(first, last);
    }
}
