package unnamed;

import android.content.Context;

import com.geromey.chessconnect.MainActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Content block for a padded scaffold slot. It picks one of three screens from the route string:
 * "history", "game:<id>", or the board for any other value.
 */
public final class ChessScreenContent implements Fun3 {
    public final MutableState route;
    public final MainActivity activity;
    public final StateCell onLeave;
    public final StateCell onRestart;
    public final Context context;
    public final StateCell onDismiss;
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
     * Returns the unit value on every path. All UI is emitted through the composer as a side
     * effect.
     */
    @Override
    public final Object content(Object scopeObj, Object composerObj, Object changedObj) {
        Padding padding = (Padding) scopeObj;
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        int stability = MainActivity.stability;
        // When the caller sent no stability bits for the padding (bits 2 and 4 both clear), they
        // are worked out here: 4 if the padding changed since the last pass, 2 if not.
        if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        // The body is skipped, reusing the previous output, only when the masked flags equal 18,
        // meaning the padding is unchanged and no forced run was asked for.
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            UiModifier pad = Composables.padding(EmptyModifier.INSTANCE, padding);
            if (ComposeUtils.areEqual((String) route.getValue(), "history")) {
                // Each branch opens its own replace group with a distinct key. Switching routes
                // then discards the other branch's remembered slots instead of reading them by
                // position.
                composer.startReplaceGroup(1457417835);
                List<ChessConnectGame> games = ((BoardUiState)gameState.getValue()).games;
                TrackedGame active = ((BoardUiState)gameState.getValue()).activeGame;
                String str = active != null ? active.id : null;
                boolean routeChanged = composer.changed(route);
                Object rememberedItem = composer.rememberedValue();
                // Remembered callbacks are rebuilt only on first composition or when the route
                // object changes, so children get the same instance each pass. The rememberedValue
                // calls must keep the same order every pass, because slots are read by position.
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
                // str is null when no game is active.
                Composables.historyScreen(games, str, onItem, (Supplier) rememberedBack, pad, composer, 0);
                composer.endGroup(false);
            } else if (StringsKt.startsWith((String) route.getValue(), "game:", false)) {
                composer.startReplaceGroup(-2064288616);
                String gameId = (String) route.getValue();
                // Always true here because the branch already matched the prefix. It strips the
                // prefix, e.g. "game:42" gives "42".
                if (StringsKt.startsWith(gameId, "game:", false)) {
                    gameId = gameId.substring("game:".length());
                }
                List<ChessConnectGame> views = ((BoardUiState)gameState.getValue()).games;
                ChessConnectGame found = null;
                // Linear scan where the first record with a matching id wins. found stays null
                // when none matches, including for an empty list.
                for (ChessConnectGame candidate : views) {
                    if (candidate.id.equals(gameId)) {
                        found = candidate;
                        break;
                    }
                }
                // No record has this id, so an effect keyed on gameId runs instead of a screen. It
                // runs again if the id changes.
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
                    // False when there is no active game, since gameId is never null here.
                    boolean isActive = ComposeUtils.areEqual(active != null ? active.id : null, gameId);
                    // The non-short-circuit | keeps both changed() calls running every pass.
                    // Skipping one would shift the stored comparison slots used by later calls.
                    boolean primaryChanged = composer.changedInstance(activity) | composer.changed(gameId);
                    Object rememberedPrimary = composer.rememberedValue();
                    if (primaryChanged || rememberedPrimary == ComposerDefaults.EMPTY) {
                        rememberedPrimary = new ActivityAction(activity, gameId, (byte) 17);
                        composer.updateRememberedValue(rememberedPrimary);
                    }
                    Function2<Object, Object, Object> primaryAction = (Function2<Object, Object, Object>) rememberedPrimary;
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

                // Read once, so every part of the board screen gets the same snapshot.
                BoardUiState ui = (BoardUiState)gameState.getValue();

                // The view model is fetched again before each remember, so every method reference
                // is rebuilt when the activity hands out a different instance.
                ChessConnectViewModel vm = activity.getViewModel();
                boolean changed14 = composer.changedInstance(vm);
                Object rt = composer.rememberedValue();
                if (changed14 || rt == ComposerDefaults.EMPTY) {
                    rt = new MethodRef1(1, vm, ChessConnectViewModel.class, "select", "select(Ljava/lang/String;)V", 0, (byte) 6);
                    composer.updateRememberedValue(rt);
                }
                Function1<Object, Object> select = (Function1<Object, Object>) rt;

                vm = activity.getViewModel();
                boolean changed13 = composer.changedInstance(vm);
                Object rt1 = composer.rememberedValue();
                if (changed13 || rt1 == ComposerDefaults.EMPTY) {
                    rt1 = new MethodRef0(0, vm, ChessConnectViewModel.class, "connect", "connect()V", 0, (byte) 9);
                    composer.updateRememberedValue(rt1);
                }
                Supplier connect = (Supplier) rt1;

                vm = activity.getViewModel();
                boolean changed12 = composer.changedInstance(vm);
                Object rt2 = composer.rememberedValue();
                if (changed12 || rt2 == ComposerDefaults.EMPTY) {
                    rt2 = new MethodRef0(0, vm, ChessConnectViewModel.class, "disconnect", "disconnect()V", 0, (byte) 10);
                    composer.updateRememberedValue(rt2);
                }
                Supplier disconnect = (Supplier) rt2;

                vm = activity.getViewModel();
                boolean changed11 = composer.changedInstance(vm);
                Object rt3 = composer.rememberedValue();
                if (changed11 || rt3 == ComposerDefaults.EMPTY) {
                    rt3 = new MethodRef0(0, vm, ChessConnectViewModel.class, "toggleFlip", "toggleFlip()V", 0, (byte) 4);
                    composer.updateRememberedValue(rt3);
                }
                Supplier toggleFlip = (Supplier) rt3;

                vm = activity.getViewModel();
                boolean changed10 = composer.changedInstance(vm);
                Object rt4 = composer.rememberedValue();
                if (changed10 || rt4 == ComposerDefaults.EMPTY) {
                    rt4 = new MethodRef0(0, vm, ChessConnectViewModel.class, "toggleOpponentUpsideDown", "toggleOpponentUpsideDown()V", 0, (byte) 5);
                    composer.updateRememberedValue(rt4);
                }
                Supplier toggleUpsideDown = (Supplier) rt4;

                vm = activity.getViewModel();
                boolean changed9 = composer.changedInstance(vm);
                Object rt5 = composer.rememberedValue();
                if (changed9 || rt5 == ComposerDefaults.EMPTY) {
                    rt5 = new MethodRef0(0, vm, ChessConnectViewModel.class, "toggleSounds", "toggleSounds()V", 0, (byte) 6);
                    composer.updateRememberedValue(rt5);
                }
                Supplier toggleSounds = (Supplier) rt5;

                vm = activity.getViewModel();
                boolean changed8 = composer.changedInstance(vm);
                Object rt6 = composer.rememberedValue();
                if (changed8 || rt6 == ComposerDefaults.EMPTY) {
                    rt6 = new MethodRef1(1, vm, ChessConnectViewModel.class, "setExportUrl", "setExportUrl(Ljava/lang/String;)V", 0, (byte) 3);
                    composer.updateRememberedValue(rt6);
                }
                Function1<Object, Object> setUrl = (Function1<Object, Object>) rt6;

                vm = activity.getViewModel();
                boolean changed7 = composer.changedInstance(vm);
                Object rt7 = composer.rememberedValue();
                if (changed7 || rt7 == ComposerDefaults.EMPTY) {
                    rt7 = new MethodRef2(2, vm, ChessConnectViewModel.class, "setPlayers", "setPlayers(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 2);
                    composer.updateRememberedValue(rt7);
                }
                Function2<Object, Object, Object> setPlayers = (Function2<Object, Object, Object>) rt7;

                StateCell leave = onLeave;
                boolean changed6 = composer.changedInstance(leave);
                Object rt8 = composer.rememberedValue();
                if (changed6 || rt8 == ComposerDefaults.EMPTY) {
                    rt8 = new StateCellAction(leave, (byte) 0);
                    composer.updateRememberedValue(rt8);
                }
                Supplier onLeaveAction = (Supplier) rt8;

                boolean changed2 = composer.changed(route);
                Object lambdaProvider = composer.rememberedValue();
                if (changed2 || lambdaProvider == ComposerDefaults.EMPTY) {
                    lambdaProvider = new RouteAction(route, (byte) 16);
                    composer.updateRememberedValue(lambdaProvider);
                }
                Supplier goBack = (Supplier) lambdaProvider;

                StateCell restart = onRestart;
                boolean changed3 = composer.changedInstance(restart);
                Object rt9 = composer.rememberedValue();
                if (changed3 || rt9 == ComposerDefaults.EMPTY) {
                    rt9 = new StateCellAction(restart, (byte) 1);
                    composer.updateRememberedValue(rt9);
                }
                Supplier onRestartAction = (Supplier) rt9;

                Context ctx = context;
                // This callback captures the context, the activity and the dismiss cell, so a
                // change to any one of the three replaces it.
                boolean changedCtx = composer.changedInstance(ctx) | composer.changedInstance(activity);
                StateCell dismiss = onDismiss;
                boolean changed4 = changedCtx | composer.changedInstance(dismiss);
                Object rt10 = composer.rememberedValue();
                if (changed4 || rt10 == ComposerDefaults.EMPTY) {
                    rt10 = new CapturedAction(ctx, activity, dismiss, (byte) 9);
                    composer.updateRememberedValue(rt10);
                }
                Supplier onKeeperDismissed = (Supplier) rt10;

                vm = activity.getViewModel();
                boolean changed5 = composer.changedInstance(vm);
                Object rt11 = composer.rememberedValue();
                if (changed5 || rt11 == ComposerDefaults.EMPTY) {
                    rt11 = new MethodRef1(1, vm, ChessConnectViewModel.class, "pair", "pair(Ljava/lang/String;)V", 0, (byte) 4);
                    composer.updateRememberedValue(rt11);
                }
                Function1<Object, Object> pair = (Function1<Object, Object>) rt11;

                vm = activity.getViewModel();
                boolean changed6a = composer.changedInstance(vm);
                Object rt12 = composer.rememberedValue();
                if (changed6a || rt12 == ComposerDefaults.EMPTY) {
                    rt12 = new MethodRef0(0, vm, ChessConnectViewModel.class, "closeSearch", "closeSearch()V", 0, (byte) 7);
                    composer.updateRememberedValue(rt12);
                }
                Supplier closeSearch = (Supplier) rt12;

                vm = activity.getViewModel();
                boolean changed7a = composer.changedInstance(vm);
                Object rt13 = composer.rememberedValue();
                if (changed7a || rt13 == ComposerDefaults.EMPTY) {
                    rt13 = new MethodRef1(1, vm, ChessConnectViewModel.class, "setUserName", "setUserName(Ljava/lang/String;)V", 0, (byte) 5);
                    composer.updateRememberedValue(rt13);
                }
                Function1<Object, Object> setUserName = (Function1<Object, Object>) rt13;

                vm = activity.getViewModel();
                boolean changed8a = composer.changedInstance(vm);
                Object rt14 = composer.rememberedValue();
                if (changed8a || rt14 == ComposerDefaults.EMPTY) {
                    rt14 = new MethodRef0(0, vm, ChessConnectViewModel.class, "skipUserName", "skipUserName()V", 0, (byte) 8);
                    composer.updateRememberedValue(rt14);
                }
                Supplier skipUserName = (Supplier) rt14;

                // Arguments are positional. Reordering the callbacks here would wire them to the
                // wrong actions.
                BoardActions actions = new BoardActions(select, connect, disconnect, toggleFlip, toggleUpsideDown, toggleSounds, setUrl, setPlayers, onLeaveAction, goBack, onRestartAction, onKeeperDismissed, pair, closeSearch, setUserName, skipUserName);
                BoardScreenKt.renderBoardScreen(ui, actions, pad, composer, 0);

                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
