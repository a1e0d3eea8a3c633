package unnamed;

/** Stand-in for a layout measure policy: a plain value naming the layout (box, column, row). */
public class fj0 {
    public final String name;

    public fj0(String name) {
        this.name = name;
    }
}
