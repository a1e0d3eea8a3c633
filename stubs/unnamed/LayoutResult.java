package unnamed;

/** Stand-in for the UI toolkit: The result of a layout: its size. */
public interface LayoutResult {
    int getWidth();

    int getHeight();
}
