package unnamed;

/** Stand-in for the UI toolkit: a graphics layer's translation, rotation (degrees) and scale. */
public final class LayerTransform {
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
}
