package unnamed;

/**
 * Stand-in for the UI toolkit: The scale of a layer or gesture on each axis (the toolkit's
 * density).
 */
public interface ScaleSource {
    float getScaleX();

    float getScaleY();
}
