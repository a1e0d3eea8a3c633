/*
 * One shared instance stands for the connected state; its text form is Connected.
 */
package unnamed;

/** Connected to the board. */
public final class ConnectedState implements ConnectionState {
    public static final ConnectedState INSTANCE = new ConnectedState();

    private ConnectedState() {
    }

    @Override
    public String toString() {
        return "Connected";
    }
}
