package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for what the toolkit draws: one node of the printable screen tree (a text, button,
 * field, menu, dialog, layout or board row). A node with onClick can be tapped by its label, a
 * field can be typed into by its label.
 */
public final class UiNode {
    public String kind;
    public String text;
    public final List<UiNode> children = new ArrayList<>();
    public UiNode parent;
    public Function0<Object> onClick;
    public Function1<Object, Object> onValueChange;
    public boolean enabled = true;
    public Object modifier;
    public String value;

    public UiNode(String kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    void add(UiNode child) {
        child.parent = this;
        children.add(child);
    }

    /** Its own text, else the texts of its children joined by spaces. */
    public String label() {
        if (text != null) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (UiNode child : children) {
            String l = child.label();
            if (!l.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : " ").append(l);
            }
        }
        return sb.toString();
    }

    /**
     * The first node (depth first) whose label is the given one and that reacts to clicks or
     * typing.
     */
    public UiNode find(String label) {
        if ((onClick != null || onValueChange != null) && label.equals(label())) {
            return this;
        }
        for (UiNode child : children) {
            UiNode found = child.find(label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * One line per node, indented by depth: kind, the text in quotes, the field's value,
     * "(inactif)" when disabled. Layout nodes (column, row, box) print no line of their own; a
     * button or item prints its label on its own line.
     */
    public String print() {
        StringBuilder sb = new StringBuilder();
        for (UiNode child : children) {
            child.print(sb, 0);
        }
        return sb.toString();
    }

    private boolean isLayout() {
        return kind.equals("layout") || kind.equals("column") || kind.equals("row") || kind.equals("box");
    }

    private void print(StringBuilder sb, int depth) {
        if (isLayout()) {
            for (UiNode child : children) {
                child.print(sb, depth);
            }
            return;
        }
        boolean leaf = children.stream().allMatch(child -> child.kind.equals("text") && child.children.isEmpty());
        String shown = text != null ? text : onClick != null && leaf ? label() : null;
        sb.append("  ".repeat(depth)).append(kind);
        if (shown != null) {
            sb.append(" \"").append(shown).append('"');
        }
        if (value != null) {
            sb.append(" = \"").append(value).append('"');
        }
        if (!enabled) {
            sb.append(" (inactif)");
        }
        sb.append('\n');
        if (shown == null || text != null) {
            for (UiNode child : children) {
                child.print(sb, depth + 1);
            }
        }
    }
}
