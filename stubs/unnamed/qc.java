package unnamed;

/** Stand-in for a toolkit alignment (a plain named value). */
public final class qc {
    public final String name;

    public qc(String name) {
        this.name = name;
    }
}
