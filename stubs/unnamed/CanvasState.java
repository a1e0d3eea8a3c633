package unnamed;

/** Stand-in for the UI toolkit's draw scope that a layer draws through. */
public final class CanvasState {
}
