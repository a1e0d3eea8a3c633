package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas of the board screen by kind: 4 the search dialog's close button, 5 the URL
 * dialog's cancel button, 6 reruns renderConnectionStatus, 7 the game panel's moves.
 */
public final class BoardScreenLambdas implements Function2<Object, Object, Object> {
    private final Object value;
    private final int changed;
    private final byte kind;

    public BoardScreenLambdas(Object value, byte kind) {
        this(value, 0, kind);
    }

    public BoardScreenLambdas(Object value, int changed, byte kind) {
        this.value = value;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        Composer c = (Composer) composer;
        switch (kind) {
            case 4: ButtonKt.outlinedButton(((BoardActions) value).onDismissDialog, null, true, null, null, null, null, ButtonKt.CLOSE, c, 0, 0); break;
            case 5: ButtonKt.outlinedButton((Function0<Object>) value, null, true, null, null, null, null, ButtonKt.CANCEL, c, 0, 0); break;
            case 6: BoardScreenKt.renderConnectionStatus((ConnectionState) value, c, changed | 1); break;
            case 7: Emit.text(c, moves(((TrackedGame) value).san)); break;
            default: throw new IllegalStateException("no BoardScreenLambdas of kind " + kind);
        }
        return Unit.INSTANCE;
    }

    /** The moves numbered by move pair, e.g. "1. e4 e5 2. Nf3"; "Aucun coup" when there is none. */
    static String moves(List<String> san) {
        if (san.isEmpty()) {
            return "Aucun coup";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < san.size(); i++) {
            if (i % 2 == 0) {
                sb.append(sb.length() == 0 ? "" : " ").append(i / 2 + 1).append('.');
            }
            sb.append(' ').append(san.get(i));
        }
        return sb.toString();
    }
}
