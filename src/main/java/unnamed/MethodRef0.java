/*
 * Calls one no-argument ChessConnectViewModel method, chosen by the kind set at construction, and
 * returns Unit; kinds 4 to 10 each map to one method.
 */
package unnamed;

import kotlin.Unit;

/** A view model method of no argument, as a function the screens call. */
public final class MethodRef0 extends FunctionRef implements Supplier {
    public MethodRef0(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }

    @Override
    public Object get() {
        ChessConnectViewModel vm = viewModel();
        switch (kind) {
            case 4: vm.toggleFlip(); break;
            case 5: vm.toggleOpponentUpsideDown(); break;
            case 6: vm.toggleSounds(); break;
            case 7: vm.closeSearch(); break;
            case 8: vm.skipUserName(); break;
            case 9: vm.connect(); break;
            case 10: vm.disconnect(); break;
            // Any other kind throws an IllegalStateException naming the kind and the reference
            // name, instead of silently doing nothing.
            default: throw unknownKind();
        }
        return Unit.INSTANCE;
    }
}
