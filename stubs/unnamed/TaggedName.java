package unnamed;

/** Stand-in for the UI toolkit: A name with a tag byte. */
public class TaggedName {
    public final String name;
    public final byte kind;

    public TaggedName(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}
