package unnamed;

/** Stand-in for the UI toolkit: A node that gives back its parent data. */
public interface ParentDataModifierNode {
    Object modifyParentData(Object value);
}
