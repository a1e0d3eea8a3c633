package unnamed;

public final class BoxChildDataNode extends ModifierNode implements ParentDataModifierNode
{
    public rc r;

    @Override
    public final Object o0(final Object value) {
        return this;
    }
}
