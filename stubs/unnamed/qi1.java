package unnamed;

/**
 * Stand-in for the toolkit's node updater under its short name: c sets a property of the layout
 * node being built (its policy names the node, its modifier is kept), b checks that such a node is
 * open.
 */
public final class qi1 {
    public static void c(NodePropertySetter setter, Composer composer, Object value) {
        UiNode node = composer.currentNode();
        if (setter == q2.x) {
            node.kind = ((MeasurePolicy) value).name;
        } else if (setter == q2.v) {
            node.modifier = value;
        }
    }

    public static void b(Composer composer) {
        if (composer.currentNode().parent == null) {
            throw new IllegalStateException("no layout node is being built");
        }
    }
}
