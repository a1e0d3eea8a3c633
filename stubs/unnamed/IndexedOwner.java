package unnamed;

/**
 * Stand-in for the UI toolkit: An owner of indexed entries that IndexedSupplier reads back on each
 * call.
 */
public class IndexedOwner {
    public final Content content = new Content();

    public static final class Content {
        public final android.util.SparseArray<Object> entries = new android.util.SparseArray<>();
    }
}
