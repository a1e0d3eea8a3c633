package unnamed;

/** Stand-in for the UI toolkit: A node that gives back its parent data (o0). */
public interface ParentDataModifierNode {
    Object o0(Object value);
}
