package unnamed;

/**
 * A mutable reference (kotlin's Ref.ObjectRef): the gesture loop keeps its latest event in value.
 */
public class Holder {
    public Object value;
}
