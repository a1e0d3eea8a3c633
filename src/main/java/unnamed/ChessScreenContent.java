/*
 * Renders the app's main content for the current route string, as the content lambda Compose calls
 * with padding values, a composer and a change mask. A route of "history" shows the game history
 * list. A route starting with "game:" shows one game, looked up by id in the board state's games.
 * Any other route shows the board screen, wired to view-model methods and the state cells passed
 * in. Each callback given to a child screen is cached in the composer's slot table and rebuilt
 * only when a value it captures changes, so children get the same instance across recompositions.
 */
package unnamed;

import android.content.Context;

import com.geromey.chessconnect.MainActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class ChessScreenContent implements Function3<Object, Object, Object, Object> {
    /**
     * Shared route string, read on each pass; the route callbacks capture this same state object,
     * so they are rebuilt whenever the composer reports it changed.
     */
    public final MutableState route;
    public final MainActivity activity;
    /**
     * State cells captured by the leave, restart and keeper-dismiss callbacks on the board branch;
     * each is compared by instance to decide whether its callback must be rebuilt.
     */
    public final StateCell onLeave;
    public final StateCell onRestart;
    public final Context context;
    public final StateCell onDismiss;
    /**
     * Supplies the BoardUiState whose games list and activeGame feed all three branches.
     */
    public final ValueProvider gameState;

    public ChessScreenContent(MutableState route, MainActivity activity, StateCell onLeave,
                               StateCell onRestart, Context context, StateCell onDismiss,
                               MutableState gameState) {
        this.route = route;
        this.activity = activity;
        this.onLeave = onLeave;
        this.onRestart = onRestart;
        this.context = context;
        this.onDismiss = onDismiss;
        this.gameState = gameState;
    }

    /**
     * Casts the three erased arguments back to padding, composer and change mask, then either
     * emits one route branch or skips the whole body, returning Unit in both cases.
     */
    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        Padding padding = (Padding) scopeObj;
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        int stability = MainActivity.stability;
        // When the caller left the padding's change bits unset (mask 6 is zero), the composer is
        // asked and 4 (changed) or 2 (unchanged) is recorded, so the skip test below has an
        // answer.
        if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        // The body runs when force bit 1 is set or the bits under mask 19 differ from 18; for
        // example a mask of 18 skips to skipToGroupEnd, while 20 (padding changed) executes.
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            // The padding is applied once here, and the same modifier goes to whichever screen is
            // shown.
            UiModifier pad = Composables.padding(EmptyModifier.INSTANCE, padding);
            // Exact match; only routes that fail both this test and the "game:" prefix test fall
            // through to the board screen.
            if (ComposeUtils.areEqual((String) route.getValue(), "history")) {
                // Each branch sits in its own replace group with a fixed key, so its remembered
                // slots don't line up with another branch's slots when the route switches.
                composer.startReplaceGroup(1457417835);
                List<ChessConnectGame> games = ((BoardUiState)gameState.getValue()).games;
                TrackedGame active = ((BoardUiState)gameState.getValue()).activeGame;
                // Null when no game is active; only the id is passed on.
                String str = active != null ? active.id : null;
                // Remember pattern used throughout: read the next slot, rebuild if a captured
                // input changed or the slot is still EMPTY on first composition, then store it
                // back. Slots are read by position, so these calls must keep the same order on
                // every pass through the branch.
                boolean routeChanged = composer.changed(route);
                Object rememberedItem = composer.rememberedValue();
                if (routeChanged || rememberedItem == ComposerDefaults.EMPTY) {
                    rememberedItem = new RouteSetter(route, (byte) 4);
                    composer.updateRememberedValue(rememberedItem);
                }
                Function1<Object, Object> onItem = (Function1<Object, Object>) rememberedItem;
                boolean routeChanged2 = composer.changed(route);
                Object rememberedBack = composer.rememberedValue();
                if (routeChanged2 || rememberedBack == ComposerDefaults.EMPTY) {
                    rememberedBack = new RouteAction(route, (byte) 18);
                    composer.updateRememberedValue(rememberedBack);
                }
                Composables.historyScreen(games, str, onItem, (Supplier) rememberedBack, pad, composer, 0);
                composer.endGroup(false);
            } else if (StringsKt.startsWith((String) route.getValue(), "game:", false)) {
                composer.startReplaceGroup(-2064288616);
                String gameId = (String) route.getValue();
                if (StringsKt.startsWith(gameId, "game:", false)) {
                    // Strips the prefix, so "game:abc" yields the id "abc".
                    gameId = gameId.substring("game:".length());
                }
                List<ChessConnectGame> views = ((BoardUiState)gameState.getValue()).games;
                ChessConnectGame found = null;
                // Linear scan for the first game whose id equals the route id; with duplicate ids
                // the earliest in the list wins, and no match leaves found null.
                for (ChessConnectGame candidate : views) {
                    if (candidate.id.equals(gameId)) {
                        found = candidate;
                        break;
                    }
                }
                // An id with no matching game renders no screen. Instead it launches an effect
                // keyed on the id, so the effect restarts only when the id changes; the effect
                // captures the route state.
                if (found == null) {
                    composer.startReplaceGroup(-2064119666);
                    boolean routeChanged3 = composer.changed(route);
                    Object rememberedEffect = composer.rememberedValue();
                    if (routeChanged3 || rememberedEffect == ComposerDefaults.EMPTY) {
                        rememberedEffect = new RouteEffect(route, null, (byte) 1);
                        composer.updateRememberedValue(rememberedEffect);
                    }
                    ComposeUtils.launchedEffect((Function2<Object, Object, Object>) rememberedEffect, composer, gameId);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-2063927125);
                    TrackedGame active = ((BoardUiState)gameState.getValue()).activeGame;
                    // True only when a game is active and its id equals the route id; a null
                    // active game gives null, which never equals the non-null id.
                    boolean isActive = ComposeUtils.areEqual(active != null ? active.id : null, gameId);
                    // The bitwise | keeps every changed call running even after one returns true,
                    // so each records its current value for the next comparison.
                    boolean primaryChanged = composer.changedInstance(activity) | composer.changed(gameId);
                    Object rememberedPrimary = composer.rememberedValue();
                    if (primaryChanged || rememberedPrimary == ComposerDefaults.EMPTY) {
                        rememberedPrimary = new ActivityAction(activity, gameId, (byte) 17);
                        composer.updateRememberedValue(rememberedPrimary);
                    }
                    Function2<Object, Object, Object> primaryAction = (Function2<Object, Object, Object>) rememberedPrimary;
                    // Captures activity, id and route, so a change in any of the three rebuilds
                    // it.
                    boolean secondaryChanged = composer.changedInstance(activity) | composer.changed(gameId) | composer.changed(route);
                    Object rememberedSecondary = composer.rememberedValue();
                    if (secondaryChanged || rememberedSecondary == ComposerDefaults.EMPTY) {
                        rememberedSecondary = new CapturedAction(activity, gameId, route, (byte) 8);
                        composer.updateRememberedValue(rememberedSecondary);
                    }
                    Supplier secondaryAction = (Supplier) rememberedSecondary;
                    boolean routeChanged4 = composer.changed(route);
                    Object rememberedBack = composer.rememberedValue();
                    if (routeChanged4 || rememberedBack == ComposerDefaults.EMPTY) {
                        rememberedBack = new RouteAction(route, (byte) 15);
                        composer.updateRememberedValue(rememberedBack);
                    }
                    Composables.gameScreen(found, isActive, primaryAction, secondaryAction, (Supplier) rememberedBack, pad, composer, 0);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1457467524);

                // The state is read once, and this same value goes to the board screen together
                // with the callbacks.
                BoardUiState ui = (BoardUiState)gameState.getValue();

                // Each view-model callback below wraps one named method as a bound method
                // reference. The view model is fetched again before each one and compared by
                // instance, so a new view-model instance rebuilds the reference.
                ChessConnectViewModel vm = activity.getViewModel();
                boolean selectChanged = composer.changedInstance(vm);
                Object rememberedSelect = composer.rememberedValue();
                if (selectChanged || rememberedSelect == ComposerDefaults.EMPTY) {
                    // select takes one String, hence the one-argument wrapper used as Function1.
                    rememberedSelect = new MethodRef1(1, vm, ChessConnectViewModel.class, "select", "select(Ljava/lang/String;)V", 0, (byte) 6);
                    composer.updateRememberedValue(rememberedSelect);
                }
                Function1<Object, Object> select = (Function1<Object, Object>) rememberedSelect;

                vm = activity.getViewModel();
                boolean connectChanged = composer.changedInstance(vm);
                Object rememberedConnect = composer.rememberedValue();
                if (connectChanged || rememberedConnect == ComposerDefaults.EMPTY) {
                    // Zero-argument methods are wrapped as MethodRef0 and passed on as Supplier.
                    rememberedConnect = new MethodRef0(0, vm, ChessConnectViewModel.class, "connect", "connect()V", 0, (byte) 9);
                    composer.updateRememberedValue(rememberedConnect);
                }
                Supplier connect = (Supplier) rememberedConnect;

                vm = activity.getViewModel();
                boolean disconnectChanged = composer.changedInstance(vm);
                Object rememberedDisconnect = composer.rememberedValue();
                if (disconnectChanged || rememberedDisconnect == ComposerDefaults.EMPTY) {
                    rememberedDisconnect = new MethodRef0(0, vm, ChessConnectViewModel.class, "disconnect", "disconnect()V", 0, (byte) 10);
                    composer.updateRememberedValue(rememberedDisconnect);
                }
                Supplier disconnect = (Supplier) rememberedDisconnect;

                vm = activity.getViewModel();
                boolean toggleFlipChanged = composer.changedInstance(vm);
                Object rememberedToggleFlip = composer.rememberedValue();
                if (toggleFlipChanged || rememberedToggleFlip == ComposerDefaults.EMPTY) {
                    rememberedToggleFlip = new MethodRef0(0, vm, ChessConnectViewModel.class, "toggleFlip", "toggleFlip()V", 0, (byte) 4);
                    composer.updateRememberedValue(rememberedToggleFlip);
                }
                Supplier toggleFlip = (Supplier) rememberedToggleFlip;

                vm = activity.getViewModel();
                boolean toggleUpsideDownChanged = composer.changedInstance(vm);
                Object rememberedToggleUpsideDown = composer.rememberedValue();
                if (toggleUpsideDownChanged || rememberedToggleUpsideDown == ComposerDefaults.EMPTY) {
                    rememberedToggleUpsideDown = new MethodRef0(0, vm, ChessConnectViewModel.class, "toggleOpponentUpsideDown", "toggleOpponentUpsideDown()V", 0, (byte) 5);
                    composer.updateRememberedValue(rememberedToggleUpsideDown);
                }
                Supplier toggleUpsideDown = (Supplier) rememberedToggleUpsideDown;

                vm = activity.getViewModel();
                boolean toggleSoundsChanged = composer.changedInstance(vm);
                Object rememberedToggleSounds = composer.rememberedValue();
                if (toggleSoundsChanged || rememberedToggleSounds == ComposerDefaults.EMPTY) {
                    rememberedToggleSounds = new MethodRef0(0, vm, ChessConnectViewModel.class, "toggleSounds", "toggleSounds()V", 0, (byte) 6);
                    composer.updateRememberedValue(rememberedToggleSounds);
                }
                Supplier toggleSounds = (Supplier) rememberedToggleSounds;

                vm = activity.getViewModel();
                boolean setUrlChanged = composer.changedInstance(vm);
                Object rememberedSetUrl = composer.rememberedValue();
                if (setUrlChanged || rememberedSetUrl == ComposerDefaults.EMPTY) {
                    rememberedSetUrl = new MethodRef1(1, vm, ChessConnectViewModel.class, "setExportUrl", "setExportUrl(Ljava/lang/String;)V", 0, (byte) 3);
                    composer.updateRememberedValue(rememberedSetUrl);
                }
                Function1<Object, Object> setUrl = (Function1<Object, Object>) rememberedSetUrl;

                vm = activity.getViewModel();
                boolean setPlayersChanged = composer.changedInstance(vm);
                Object rememberedSetPlayers = composer.rememberedValue();
                if (setPlayersChanged || rememberedSetPlayers == ComposerDefaults.EMPTY) {
                    // setPlayers takes two Strings, so it is wrapped as MethodRef2 and used as
                    // Function2.
                    rememberedSetPlayers = new MethodRef2(2, vm, ChessConnectViewModel.class, "setPlayers", "setPlayers(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 2);
                    composer.updateRememberedValue(rememberedSetPlayers);
                }
                Function2<Object, Object, Object> setPlayers = (Function2<Object, Object, Object>) rememberedSetPlayers;

                StateCell leave = onLeave;
                boolean onLeaveActionChanged = composer.changedInstance(leave);
                Object rememberedOnLeaveAction = composer.rememberedValue();
                if (onLeaveActionChanged || rememberedOnLeaveAction == ComposerDefaults.EMPTY) {
                    // Wraps the onLeave cell; rebuilt only when a different cell instance arrives.
                    rememberedOnLeaveAction = new StateCellAction(leave, (byte) 0);
                    composer.updateRememberedValue(rememberedOnLeaveAction);
                }
                Supplier onLeaveAction = (Supplier) rememberedOnLeaveAction;

                // Depends only on the route state, unlike the activity-bound callbacks around it.
                boolean goBackChanged = composer.changed(route);
                Object rememberedGoBack = composer.rememberedValue();
                if (goBackChanged || rememberedGoBack == ComposerDefaults.EMPTY) {
                    rememberedGoBack = new RouteAction(route, (byte) 16);
                    composer.updateRememberedValue(rememberedGoBack);
                }
                Supplier goBack = (Supplier) rememberedGoBack;

                StateCell restart = onRestart;
                boolean onRestartActionChanged = composer.changedInstance(restart);
                Object rememberedOnRestartAction = composer.rememberedValue();
                if (onRestartActionChanged || rememberedOnRestartAction == ComposerDefaults.EMPTY) {
                    rememberedOnRestartAction = new StateCellAction(restart, (byte) 1);
                    composer.updateRememberedValue(rememberedOnRestartAction);
                }
                Supplier onRestartAction = (Supplier) rememberedOnRestartAction;

                Context ctx = context;
                // The keeper-dismiss callback captures context, activity and the dismiss cell; a
                // change in any of the three rebuilds it.
                boolean changedCtx = composer.changedInstance(ctx) | composer.changedInstance(activity);
                StateCell dismiss = onDismiss;
                boolean onKeeperDismissedChanged = changedCtx | composer.changedInstance(dismiss);
                Object rememberedOnKeeperDismissed = composer.rememberedValue();
                if (onKeeperDismissedChanged || rememberedOnKeeperDismissed == ComposerDefaults.EMPTY) {
                    rememberedOnKeeperDismissed = new CapturedAction(ctx, activity, dismiss, (byte) 9);
                    composer.updateRememberedValue(rememberedOnKeeperDismissed);
                }
                Supplier onKeeperDismissed = (Supplier) rememberedOnKeeperDismissed;

                vm = activity.getViewModel();
                boolean pairChanged = composer.changedInstance(vm);
                Object rememberedPair = composer.rememberedValue();
                if (pairChanged || rememberedPair == ComposerDefaults.EMPTY) {
                    rememberedPair = new MethodRef1(1, vm, ChessConnectViewModel.class, "pair", "pair(Ljava/lang/String;)V", 0, (byte) 4);
                    composer.updateRememberedValue(rememberedPair);
                }
                Function1<Object, Object> pair = (Function1<Object, Object>) rememberedPair;

                vm = activity.getViewModel();
                boolean closeSearchChanged = composer.changedInstance(vm);
                Object rememberedCloseSearch = composer.rememberedValue();
                if (closeSearchChanged || rememberedCloseSearch == ComposerDefaults.EMPTY) {
                    rememberedCloseSearch = new MethodRef0(0, vm, ChessConnectViewModel.class, "closeSearch", "closeSearch()V", 0, (byte) 7);
                    composer.updateRememberedValue(rememberedCloseSearch);
                }
                Supplier closeSearch = (Supplier) rememberedCloseSearch;

                vm = activity.getViewModel();
                boolean setUserNameChanged = composer.changedInstance(vm);
                Object rememberedSetUserName = composer.rememberedValue();
                if (setUserNameChanged || rememberedSetUserName == ComposerDefaults.EMPTY) {
                    rememberedSetUserName = new MethodRef1(1, vm, ChessConnectViewModel.class, "setUserName", "setUserName(Ljava/lang/String;)V", 0, (byte) 5);
                    composer.updateRememberedValue(rememberedSetUserName);
                }
                Function1<Object, Object> setUserName = (Function1<Object, Object>) rememberedSetUserName;

                vm = activity.getViewModel();
                boolean skipUserNameChanged = composer.changedInstance(vm);
                Object rememberedSkipUserName = composer.rememberedValue();
                if (skipUserNameChanged || rememberedSkipUserName == ComposerDefaults.EMPTY) {
                    rememberedSkipUserName = new MethodRef0(0, vm, ChessConnectViewModel.class, "skipUserName", "skipUserName()V", 0, (byte) 8);
                    composer.updateRememberedValue(rememberedSkipUserName);
                }
                Supplier skipUserName = (Supplier) rememberedSkipUserName;

                // The sixteen callbacks are positional constructor arguments. Their order must
                // match BoardActions' parameter order, since several share the Supplier or
                // Function1 type and a swap would still compile.
                BoardActions actions = new BoardActions(select, connect, disconnect, toggleFlip, toggleUpsideDown, toggleSounds, setUrl, setPlayers, onLeaveAction, goBack, onRestartAction, onKeeperDismissed, pair, closeSearch, setUserName, skipUserName);
                // Passes 0 as the change mask, telling the board screen nothing about which of its
                // inputs changed.
                BoardScreenKt.renderBoardScreen(ui, actions, pad, composer, 0);

                composer.endGroup(false);
            }
        } else {
            // The padding is unchanged and no recomposition is forced, so the composer keeps what
            // this lambda emitted last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
