/*
 * Holds one text context menu entry. The superclass keeps the key, and this class adds a label, an
 * int leadingIcon and a one-argument click handler, all final and set only by the constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextContextMenuItem extends TextContextMenuComponent
{
    public final String label;
    public final int leadingIcon;
    public final Function1<Object, Object> onClick;
    
    public TextContextMenuItem(final Object key, final String label, final int leadingIcon, final Function1<Object, Object> onClick) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
    }
    
    @Override
    public final String toString() {
        // Prints key, label and leadingIcon only. The handler onClick never appears in this text.
        return "TextContextMenuItem(key=" + this.key + ", label=\"" + this.label + "\", leadingIcon=" + this.leadingIcon + ")";
    }
}
