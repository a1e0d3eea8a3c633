package unnamed;

/** Stand-in for a toolkit alignment (a plain named value). */
public final class Alignment {
    public final String name;

    public Alignment(String name) {
        this.name = name;
    }
}
