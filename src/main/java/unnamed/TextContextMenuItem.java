package unnamed;

public final class TextContextMenuItem extends od1
{
    public final String label;
    public final int leadingIcon;
    public final Fun1 d;
    
    public TextContextMenuItem(final Object key, final String label, final int leadingIcon, final Fun1 d) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.d = d;
    }
    
    @Override
    public final String toString() {
        // Prints key, label and leadingIcon only. The handler d never appears in this text.
        return "TextContextMenuItem(key=" + this.a + ", label=\"" + this.label + "\", leadingIcon=" + this.leadingIcon + ")";
    }
}
