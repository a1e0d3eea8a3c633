package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** Kotlin's EmptySet under its short name: d is the instance. */
public final class zx extends AbstractSet<Object> {
    public static final zx d = new zx();

    private zx() {
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
