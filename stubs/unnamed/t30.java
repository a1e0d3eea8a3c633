package unnamed;

/**
 * Stand-in for the UI toolkit's composer under its short names. Composer (its only subclass) is the
 * implementation; each short name here calls the readable one. S tells whether nodes are being
 * inserted and T is the compound key of the current group.
 */
public abstract class t30 {
    public boolean S;
    public long T;

    public abstract void startRestartGroup(int key);
    public abstract RestartScope endRestartGroup();
    public abstract void startReplaceGroup(int key);
    public abstract void endGroup(boolean node);
    public abstract boolean changed(Object value);
    public abstract boolean changed(boolean value);
    public abstract boolean changedInstance(Object value);
    public abstract boolean shouldExecute(int force, boolean changed);
    public abstract void skipToGroupEnd();
    public abstract Object rememberedValue();
    public abstract void updateRememberedValue(Object value);
    public abstract gu0 currentLocals();
    public abstract Object consume(LocalKey key);
    public abstract void startNode();
    public abstract void createNode();
    public abstract void useNode();

    public final void W(int key) { startRestartGroup(key); }
    public final iy0 r() { return endRestartGroup(); }
    public final void V(int key) { startReplaceGroup(key); }
    public final void p(boolean node) { endGroup(node); }
    public final boolean f(Object value) { return changed(value); }
    public final boolean g(boolean value) { return changed(value); }
    public final boolean h(Object value) { return changedInstance(value); }
    public final boolean N(int force, boolean changed) { return shouldExecute(force, changed); }
    public final void Q() { skipToGroupEnd(); }
    public final Object K() { return rememberedValue(); }
    public final void f0(Object value) { updateRememberedValue(value); }
    public final gu0 l() { return currentLocals(); }
    public final Object j(LocalKey key) { return consume(key); }
    public final void Y() { startNode(); }
    public final void k() { createNode(); }
    public final void i0() { useNode(); }
}
