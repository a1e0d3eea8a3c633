package unnamed;

/** Stand-in for a layout measure policy: a plain value naming the layout (box, column, row). */
public class MeasurePolicy {
    public final String name;

    public MeasurePolicy(String name) {
        this.name = name;
    }
}
