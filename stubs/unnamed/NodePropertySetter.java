package unnamed;

/**
 * Stand-in for a layout node property setter (measure policy, locals, key, modifier): a plain named
 * value.
 */
public final class NodePropertySetter {
    public final String name;

    public NodePropertySetter(String name) {
        this.name = name;
    }
}
