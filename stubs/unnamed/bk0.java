package unnamed;

/** Stand-in for the toolkit's Modifier companion under its short name: a is the empty modifier. */
public final class bk0 {
    public static final EmptyModifier a = EmptyModifier.INSTANCE;
}
