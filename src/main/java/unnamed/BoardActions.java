package unnamed;

/**
 * What the board screen's buttons, fields and dialogs call, built in ChessScreenContent's order;
 * onTextFieldsChange gets (white, black), onDismissDialog closes the board search.
 */
public final class BoardActions {
    public final Fun1 onSelect;
    public final z10 onConnect;
    public final z10 onDisconnect;
    public final z10 onToggleFlip;
    public final z10 onToggleUpsideDown;
    public final z10 onToggleSounds;
    public final Fun1 onSetUrl;
    public final SuspendFunction2 onTextFieldsChange;
    public final z10 onRequestPermission;
    public final z10 onOpenHistory;
    public final z10 onEnableBluetooth;
    public final z10 onOpenBluetoothSettings;
    public final Fun1 onPair;
    public final z10 onDismissDialog;
    public final Fun1 onSetUserName;
    public final z10 onSkipUserName;

    public BoardActions(Fun1 select, Supplier connect, Supplier disconnect, Supplier toggleFlip, Supplier toggleUpsideDown,
                        Supplier toggleSounds, Fun1 setUrl, SuspendFunction2 setPlayers, Supplier requestPermission,
                        Supplier openHistory, Supplier enableBluetooth, Supplier openBluetoothSettings, Fun1 pair,
                        Supplier closeSearch, Fun1 setUserName, Supplier skipUserName) {
        this.onSelect = select;
        this.onConnect = connect;
        this.onDisconnect = disconnect;
        this.onToggleFlip = toggleFlip;
        this.onToggleUpsideDown = toggleUpsideDown;
        this.onToggleSounds = toggleSounds;
        this.onSetUrl = setUrl;
        this.onTextFieldsChange = setPlayers;
        this.onRequestPermission = requestPermission;
        this.onOpenHistory = openHistory;
        this.onEnableBluetooth = enableBluetooth;
        this.onOpenBluetoothSettings = openBluetoothSettings;
        this.onPair = pair;
        this.onDismissDialog = closeSearch;
        this.onSetUserName = setUserName;
        this.onSkipUserName = skipUserName;
    }
}
