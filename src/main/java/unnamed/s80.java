package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Kotlin's int range iterator under its short name: f tells whether a next value exists. */
public final class s80 implements Iterator<Integer> {
    private final int last;
    public boolean f;
    private int next;

    public s80(int first, int last) {
        this.last = last;
        this.next = first;
        this.f = first <= last;
    }

    @Override
    public boolean hasNext() {
        return f;
    }

    @Override
    public Integer next() {
        if (!f) {
            throw new NoSuchElementException();
        }
        int value = next;
        if (value == last) {
            f = false;
        } else {
            next++;
        }
        return value;
    }
}
