package unnamed;

/** Stand-in for the UI toolkit: A context menu component, identified by its key. */
public class TextContextMenuComponent {
    public final Object key;

    public TextContextMenuComponent(Object key) {
        this.key = key;
    }
}
