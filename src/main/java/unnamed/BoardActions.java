package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * What the board screen's buttons, fields and dialogs call, built in ChessScreenContent's order;
 * onTextFieldsChange gets (white, black), onDismissDialog closes the board search.
 */
public final class BoardActions {
    public final Fun1 onSelect;
    public final Function0<Object> onConnect;
    public final Function0<Object> onDisconnect;
    public final Function0<Object> onToggleFlip;
    public final Function0<Object> onToggleUpsideDown;
    public final Function0<Object> onToggleSounds;
    public final Fun1 onSetUrl;
    public final SuspendFunction2 onTextFieldsChange;
    public final Function0<Object> onRequestPermission;
    public final Function0<Object> onOpenHistory;
    public final Function0<Object> onEnableBluetooth;
    public final Function0<Object> onOpenBluetoothSettings;
    public final Fun1 onPair;
    public final Function0<Object> onDismissDialog;
    public final Fun1 onSetUserName;
    public final Function0<Object> onSkipUserName;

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
