package unnamed;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Kind 4, the board screen's mismatch effect: with no mismatched square it clears the flag at once;
 * otherwise it sets the flag after a short wait, so a piece being lifted for a move is not
 * reported.
 */
public final class MismatchEffectCoroutine extends BaseSuspendLambda implements Function2<Object, Object, Object> {
    /** How long a differing board must last before it is shown as not recognised. */
    public static final long MISMATCH_DELAY_MS = 1500L;

    private final Set<?> squares;
    private final ValueProvider shown;
    private final byte kind;
    private int label;

    public MismatchEffectCoroutine(Set<?> squares, ValueProvider shown, Continuation<Object> completion, byte kind) {
        super(2, completion);
        this.squares = squares;
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new MismatchEffectCoroutine(squares, shown, completion, kind);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((MismatchEffectCoroutine) create((Continuation<Object>) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (kind != 4) {
            throw new IllegalStateException("no MismatchEffectCoroutine of kind " + kind);
        }
        ResultChecks.throwOnFailure(result);
        if (label == 0) {
            if (squares.isEmpty()) {
                ((MutableState) shown).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            label = 1;
            if (DelayKt.delay(MISMATCH_DELAY_MS, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        ((MutableState) shown).setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
