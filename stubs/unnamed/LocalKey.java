package unnamed;

/** Stand-in for a composition local: with no providers, consuming it gives its default value. */
public final class LocalKey {
    public final Object defaultValue;

    public LocalKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
