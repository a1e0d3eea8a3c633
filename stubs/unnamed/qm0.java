package unnamed;

/** Stand-in for the toolkit's MutableState under its short name. */
public interface qm0 extends fa1, Predicate {
}
