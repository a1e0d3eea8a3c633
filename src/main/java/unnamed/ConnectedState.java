package unnamed;

/** Connected to the board (the coroutine's Connected). */
public final class ConnectedState implements ConnectionState {
    public static final ConnectedState INSTANCE = new ConnectedState();

    private ConnectedState() {
    }

    @Override
    public String toString() {
        return "Connected";
    }
}
