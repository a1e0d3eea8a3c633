/*
 * A menu item's click callback: it closes the menu by setting the shared expanded state to false,
 * then runs the item's own action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 0: a menu item's click, closing its menu before running the item's action. */
public final class MenuItemClick implements Function0<Object> {
    private final Function0<Object> onClick;
    private final MutableState expanded;
    private final byte kind;

    public MenuItemClick(Function0<Object> onClick, MutableState expanded, byte kind) {
        this.onClick = onClick;
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            throw new IllegalStateException("no vd of kind " + kind);
        }
        // Closing comes first, so the menu is already hidden even if the action throws.
        expanded.setValue(Boolean.FALSE);
        onClick.invoke();
        return Unit.INSTANCE;
    }
}
