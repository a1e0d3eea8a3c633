/*
 * Passes a string and a kind byte to TaggedName unchanged.
 */
package unnamed;

public final class NamedKey extends TaggedName {
    public NamedKey(String str, byte kind) {
        super(str, kind);
    }
}
