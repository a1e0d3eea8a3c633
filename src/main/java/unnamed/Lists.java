/*
 * Appends an iterable to a list, using one bulk addAll for collections and one add per element
 * otherwise. Also removes and returns the last element, or returns null on an empty list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

public abstract class Lists extends CollectionsBase {
    public static void addAllTo(AbstractList abstractList, Iterable iterable) {
        // getClass() throws on a null list before any work is done.
        abstractList.getClass();
        if (iterable instanceof Collection) {
            abstractList.addAll((Collection) iterable);
            return;
        }
        for (Object obj : iterable) {
            abstractList.add(obj);
        }
    }

    public static Object removeLastOrNull(AbstractList abstractList) {
        abstractList.getClass();
        if (abstractList.isEmpty()) {
            return null;
        }
        return abstractList.remove(abstractList.size() - 1);
    }
}
