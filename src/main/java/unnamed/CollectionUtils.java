package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/** kotlin's toSet, first and last. */
public final class CollectionUtils {
    public static Set toSet(Iterable elements) {
        Set set = new LinkedHashSet();
        for (Object element : elements) {
            set.add(element);
        }
        return set;
    }

    public static Object first(Iterable elements) {
        Iterator iterator = elements.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    public static Object last(List elements) {
        if (elements.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return elements.get(elements.size() - 1);
    }
}
