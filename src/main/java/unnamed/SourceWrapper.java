/*
 * A Holder subclass that only keeps a reference to one SourceOwner.
 */
package unnamed;

public final class SourceWrapper extends Holder
{
    public final SourceOwner source;

    public SourceWrapper(final SourceOwner source) {
        super();
        this.source = source;
    }
}
