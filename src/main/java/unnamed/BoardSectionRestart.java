/*
 * Replays one of three render calls, chosen by kind, with the three saved arguments and the
 * composer passed to invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart blocks by kind: 2 renderDeviceSection, 3 renderTextFields, 4 renderUrlField, with the
 * caller's changed and the force bit.
 */
public final class BoardSectionRestart implements Function2<Object, Object, Object> {
    /**
     * a, b and c are untyped. Their types are fixed by kind and checked only by the casts below.
     */
    private final Object a;
    private final Object b;
    private final Object c;
    private final int changed;
    private final byte kind;

    public BoardSectionRestart(Object a, Object b, Object c, int changed, byte kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        Composer comp = (Composer) composer;
        switch (kind) {
            // Kind 2 passes the state, the actions and a modifier.
            case 2: BoardScreenKt.renderDeviceSection((BoardUiState) a, (BoardActions) b, (Modifier) c, comp, changed | 1); break;
            // Kind 3 passes the two texts and their two-argument change callback.
            case 3: BoardScreenKt.renderTextFields((String) a, (String) b, (Function2<Object, Object, Object>) c, comp, changed | 1); break;
            // Kind 4 passes the state, the URL setter and a zero-argument action.
            case 4: BoardScreenKt.renderUrlField((BoardUiState) a, (Function1<Object, Object>) b, (Function0<Object>) c, comp, changed | 1); break;
            // Any other kind throws when invoked, not when constructed.
            default: throw new IllegalStateException("no r7 of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
