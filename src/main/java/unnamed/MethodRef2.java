package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A view model method of two string arguments, as a function the screens call. */
public final class MethodRef2 extends FunctionRef implements Function2<Object, Object, Object> {
    public MethodRef2(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }

    @Override
    public Object invoke(Object first, Object second) {
        if (kind != 2) throw unknownKind();
        viewModel().setPlayers((String) first, (String) second);
        return Unit.INSTANCE;
    }
}
