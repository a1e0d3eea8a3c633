package unnamed;

/** Stand-in for the toolkit's empty-slot marker: a remembered slot holds it until first written. */
public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    private EmptyMarker() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
