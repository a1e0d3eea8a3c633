package unnamed;

/**
 * Stand-in for the toolkit's RememberObserver: a remembered value told when its slot leaves the
 * composition.
 */
public interface RememberObserver {
    void onForgotten();
}
