package unnamed;

/**
 * Stand-in for the toolkit's node updater: set sets a property of the layout node being built (its
 * policy names the node, its modifier is kept), checkNodeOpen checks that such a node is open.
 */
public final class NodeUpdater {
    public static void set(NodePropertySetter setter, Composer composer, Object value) {
        UiNode node = composer.currentNode();
        if (setter == LayoutConstants.SetMeasurePolicy) {
            node.kind = ((MeasurePolicy) value).name;
        } else if (setter == LayoutConstants.SetModifier) {
            node.modifier = value;
        }
    }

    public static void checkNodeOpen(Composer composer) {
        if (composer.currentNode().parent == null) {
            throw new IllegalStateException("no layout node is being built");
        }
    }
}
