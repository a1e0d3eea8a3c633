package unnamed;

/**
 * Stand-in for a layout node property setter (measure policy, locals, key, modifier): a plain named
 * value.
 */
public final class bk {
    public final String name;

    public bk(String name) {
        this.name = name;
    }
}
