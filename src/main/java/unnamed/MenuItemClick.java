package unnamed;

import kotlin.Unit;

/** Kind 0: a menu item's click, closing its menu before running the item's action. */
public final class MenuItemClick implements z10 {
    private final z10 onClick;
    private final qm0 expanded;
    private final byte kind;

    public MenuItemClick(z10 onClick, qm0 expanded, byte kind) {
        this.onClick = onClick;
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            throw new IllegalStateException("no vd of kind " + kind);
        }
        expanded.setValue(Boolean.FALSE);
        onClick.invoke();
        return Unit.INSTANCE;
    }
}
