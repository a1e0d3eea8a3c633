/*
 * On each get call, returns the entry at a fixed index in the owner's content entries, read at
 * call time rather than stored.
 */
package unnamed;

public final class IndexedSupplier implements Supplier
{
    public final IndexedOwner owner;
    public final int index;

    public IndexedSupplier(final IndexedOwner owner, final int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object get() {
        return this.owner.content.entries.valueAt(this.index);
    }
}
