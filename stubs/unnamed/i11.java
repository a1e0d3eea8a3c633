package unnamed;

/** Stand-in for the row measure policy under its short name. */
public final class i11 extends fj0 {
    public final la arrangement;
    public final qc alignment;

    public i11(la arrangement, qc alignment) {
        super("row");
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
