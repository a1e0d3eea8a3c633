/*
 * Setters here are only names; the toolkit's setters apply the property themselves.
 */
package unnamed;

/**
 * Stand-in for the toolkit's alignments and layout node setters.
 */
public final class LayoutConstants {
    public static final Alignment TopStart = new Alignment("topStart");
    public static final Alignment Top = new Alignment("top");
    public static final Alignment CenterVertically = new Alignment("centerVertically");
    public static final NodePropertySetter SetModifier = new NodePropertySetter("modifier");
    public static final NodePropertySetter SetCompositionLocalMap = new NodePropertySetter("locals");
    public static final NodePropertySetter SetMeasurePolicy = new NodePropertySetter("policy");
    public static final NodePropertySetter SetCompositeKeyHash = new NodePropertySetter("key");
}
