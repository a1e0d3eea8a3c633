/*
 * Compares two objects in one of two ways, chosen by kind. Kind 0 treats target as an array of key
 * selectors and compares their results in order, returning the first nonzero result, or 0 when all
 * keys match or the array is empty; Kotlin's compareValues orders null before non-null. Any other
 * kind passes both objects to a two-argument function that returns a Number.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValueComparator implements Comparator {
    public final byte kind;
    public final Object target;

    public ValueComparator(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Function1[] comparators = (Function1[]) target;
                int result = 0;
                for (Function1<Object, Object> comparator : comparators) {
                    int cmp = ComparisonsKt.compareValues((Comparable) comparator.invoke(first), (Comparable) comparator.invoke(second));
                    if (cmp != 0) {
                        result = cmp;
                        break;
                    }
                }
                return result;
            default:
                return ((Number) ((Function2<Object, Object, Object>) target).invoke(first, second)).intValue();
        }
    }
}
