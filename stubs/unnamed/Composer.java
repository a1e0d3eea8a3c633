package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the UI toolkit's composer: groups keyed by position and key, the
 * remembered slots of each group (EMPTY until written), changed checks against the last value,
 * skipping of restart groups whose inputs and read states did not change (their nodes are kept),
 * and the node tree that the emitters fill. Each composition rebuilds the node tree from the root.
 */
public final class Composer {
    /** One group: its remembered slots, child groups, and the nodes it emitted on its last run. */
    static final class Group {
        final int key;
        final Group parent;
        final Composer composer;
        final List<Object> slots = new ArrayList<>();
        final List<Group> children = new ArrayList<>();
        int slotCursor;
        int childCursor;
        long parentKey;
        boolean invalid;
        boolean forced;
        boolean skipped;
        boolean fresh = true;
        RestartScope scope;
        UiNode nodeParent;
        int nodeStart;
        List<UiNode> emitted = new ArrayList<>();

        Group(int key, Group parent, Composer composer) {
            this.key = key;
            this.parent = parent;
            this.composer = composer;
        }

        void invalidate() {
            for (Group g = this; g != null; g = g.parent) {
                g.invalid = true;
            }
        }
    }

    private static final ThreadLocal<Composer> CURRENT = new ThreadLocal<>();

    /** Whether nodes are being inserted, and the compound key of the current group. */
    public boolean inserting;
    public long compoundKeyHash;

    public final Composition composition;
    private final Group root = new Group(0, null, this);
    private Group current = root;
    private UiNode node;

    public Composer(Composition composition) {
        this.composition = composition;
        inserting = true;
    }

    /** The composer running on this thread, or null outside a composition. */
    public static Composer current() {
        return CURRENT.get();
    }

    /** Runs the content from the root, with this composer current, into a new node tree. */
    public UiNode compose(kotlin.jvm.functions.Function2<Object, Object, Object> content) {
        Composer previous = CURRENT.get();
        CURRENT.set(this);
        node = new UiNode("screen", null);
        current = root;
        root.slotCursor = 0;
        root.childCursor = 0;
        compoundKeyHash = 0;
        try {
            startReplaceGroup(1);
            content.invoke(this, 1);
            endGroup(false);
            return node;
        } finally {
            CURRENT.set(previous);
        }
    }

    void readState(java.util.Set<Group> readers) {
        readers.add(current);
    }

    private Group start(int key) {
        Group parent = current;
        Group g = parent.childCursor < parent.children.size() ? parent.children.get(parent.childCursor) : null;
        if (g == null || g.key != key) {
            g = new Group(key, parent, this);
            if (parent.childCursor < parent.children.size()) {
                forget(parent.children.set(parent.childCursor, g));
            } else {
                parent.children.add(g);
            }
        }
        parent.childCursor++;
        g.slotCursor = 0;
        g.childCursor = 0;
        g.skipped = false;
        g.forced = g.invalid;
        g.invalid = false;
        g.parentKey = compoundKeyHash;
        compoundKeyHash = compoundKeyHash * 31 + key;
        g.nodeParent = node;
        g.nodeStart = node.children.size();
        current = g;
        return g;
    }

    public void startRestartGroup(int key) {
        start(key);
    }

    public RestartScope endRestartGroup() {
        Group g = current;
        endGroup(false);
        if (g.scope == null) {
            g.scope = new RestartScope();
        }
        return g.scope;
    }

    public void startReplaceGroup(int key) {
        start(key);
    }

    public void endGroup(boolean isNode) {
        Group g = current;
        if (isNode) {
            node = node.parent;
        }
        if (!g.skipped) {
            trim(g.slots, g.slotCursor);
            trim(g.children, g.childCursor);
            g.fresh = false;
            g.emitted = new ArrayList<>(g.nodeParent.children.subList(g.nodeStart, g.nodeParent.children.size()));
        }
        compoundKeyHash = g.parentKey;
        current = g.parent;
    }

    private static void trim(List<?> list, int size) {
        while (list.size() > size) {
            forget(list.remove(list.size() - 1));
        }
    }

    /** Tells the remembered values of a slot or a whole group that they left the composition. */
    private static void forget(Object value) {
        if (value instanceof RememberObserver) {
            ((RememberObserver) value).onForgotten();
        } else if (value instanceof Group) {
            Group g = (Group) value;
            g.slots.forEach(Composer::forget);
            g.children.forEach(Composer::forget);
        }
    }

    /** Forgets everything remembered (the composition is disposed). */
    void forgetAll() {
        forget(root);
        root.slots.clear();
        root.children.clear();
    }

    public boolean changed(Object value) {
        Object last = rememberedValue();
        if (last != ComposerDefaults.EMPTY && Objects.equals(last, value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean changed(boolean value) {
        return changed((Object) value);
    }

    public boolean changedInstance(Object value) {
        Object last = rememberedValue();
        if (last == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    /**
     * True when the group must run: forced (bit 0), its inputs changed, or a state it read changed.
     */
    public boolean shouldExecute(int force, boolean changed) {
        return changed || force != 0 || current.forced || current.fresh;
    }

    /**
     * Keeps the group's slots and child groups as they are and puts back the nodes it emitted last
     * time.
     */
    public void skipToGroupEnd() {
        Group g = current;
        g.skipped = true;
        g.slotCursor = g.slots.size();
        g.childCursor = g.children.size();
        for (UiNode n : g.emitted) {
            node.add(n);
        }
    }

    public Object rememberedValue() {
        Group g = current;
        if (g.slotCursor == g.slots.size()) {
            g.slots.add(ComposerDefaults.EMPTY);
        }
        return g.slots.get(g.slotCursor++);
    }

    public void updateRememberedValue(Object value) {
        Object last = current.slots.set(current.slotCursor - 1, value);
        if (last != value) {
            forget(last);
        }
    }

    public CompositionLocalMap currentLocals() {
        return CompositionLocalMap.EMPTY;
    }

    public Object consume(LocalKey key) {
        return key.defaultValue;
    }

    /** Opens a layout node's group; createNode or useNode then adds the node. */
    public void startNode() {
        start(125);
    }

    public void createNode() {
        open(new UiNode("layout", null));
    }

    public void useNode() {
        createNode();
    }

    /** The node that the layout setters (NodeUpdater) write to. */
    public UiNode currentNode() {
        return node;
    }

    /** Adds a leaf node under the current node. */
    public UiNode emit(UiNode leaf) {
        node.add(leaf);
        return leaf;
    }

    /** Adds a node and makes it the parent of what is emitted until close. */
    public UiNode open(UiNode parent) {
        node.add(parent);
        node = parent;
        return parent;
    }

    public void close() {
        node = node.parent;
    }
}
