package unnamed;

/** Stand-in for the UI toolkit: The scope a layout is measured in (the toolkit's density scope). */
public interface DensityScope {
}
