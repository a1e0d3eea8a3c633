/*
 * Calls one single-argument view model method, chosen by kind 3 to 6, after casting the argument
 * to String.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A view model method of one string argument, as a function the screens call. */
public final class MethodRef1 extends FunctionRef implements Function1<Object, Object> {
    public MethodRef1(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }

    @Override
    public Object invoke(Object value) {
        ChessConnectViewModel vm = viewModel();
        // The cast happens before the kind check, so a non-string argument throws
        // ClassCastException even when the kind is unknown.
        String text = (String) value;
        switch (kind) {
            case 3: vm.setExportUrl(text); break;
            case 4: vm.pair(text); break;
            case 5: vm.setUserName(text); break;
            case 6: vm.select(text); break;
            default: throw unknownKind();
        }
        return Unit.INSTANCE;
    }
}
