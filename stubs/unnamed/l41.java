package unnamed;

/**
 * Stand-in for the toolkit's empty-slot marker type under its short name; EmptyMarker is its one
 * instance's class.
 */
public class l41 {
}
