package unnamed;

/** Stand-in for the UI toolkit: A context menu component, identified by its key a. */
public class od1 {
    public final Object a;

    public od1(Object key) {
        this.a = key;
    }
}
