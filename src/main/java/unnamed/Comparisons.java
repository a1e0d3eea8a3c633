package unnamed;

/** kotlin.comparisons under the name the Java files use. */
public final class Comparisons {
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
