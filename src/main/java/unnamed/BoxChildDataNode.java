/*
 * Carries a box child's alignment; as parent data it replaces whatever value came in with itself.
 */
package unnamed;

public final class BoxChildDataNode extends ModifierNode implements ParentDataModifierNode
{
    public Alignment alignment;

    @Override
    public final Object modifyParentData(final Object value) {
        return this;
    }
}
