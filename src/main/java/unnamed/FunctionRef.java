package unnamed;

/**
 * A bound method reference of the view model (kotlin's function reference: receiver, owner, name,
 * signature); its kind says which method it calls.
 */
public abstract class FunctionRef {
    public final Object receiver;
    public final String name;
    protected final byte kind;

    protected FunctionRef(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    protected final ChessConnectViewModel viewModel() {
        return (ChessConnectViewModel) receiver;
    }

    protected final IllegalStateException unknownKind() {
        return new IllegalStateException("no method of kind " + kind + " (" + name + ")");
    }
}
