package unnamed;

/** Stand-in for the column measure policy under its short name. */
public final class zj extends fj0 {
    public final la arrangement;

    public zj(la arrangement) {
        super("column");
        this.arrangement = arrangement;
    }
}
