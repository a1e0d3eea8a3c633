/*
 * Draws a screen that follows a chess game played on a physical board reached over Bluetooth,
 * using a composer-driven declarative UI. renderBoardScreen reads one BoardUiState and lays out a
 * scrolling column: setup hints or a device picker, an overflow menu, connection status, two text
 * fields, the board view and a game panel. It then overlays up to three dialogs. Input leaves only
 * through BoardActions callbacks or remembered lambdas, while open menus, shown dialogs and the
 * mismatch flag are composer-held MutableState values. All render functions but
 * renderLabeledButton open a restart group, build a dirty mask from per-parameter change bits, run
 * or skip their body, and register a restart lambda with their arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class BoardScreenKt
{
    // Board string with all 64 squares empty, shown when no position is known.
    public static final String separator = StringsKt.repeat(".", 64);

    /**
     * Draws a full-size outlined button describing the selected board and a dropdown listing the
     * boards, both driven by one remembered expanded flag. renderBoardScreen calls it only once
     * permission is granted, Bluetooth is on and at least one board is paired.
     */
    public static final void renderDeviceSection(BoardUiState state, BoardActions actions, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1584322988);
        int dirty;
        // Each parameter owns a slot of changed: state uses bits 1-3, actions bits 4-6 and
        // modifier bits 7-9. A zero slot means the caller supplied no knowledge, so the composer
        // is asked and the slot becomes 4 if the value changed or 2 if not. A nonzero slot is used
        // as given. For actions the values are 32 (changed) and 16 (unchanged); for modifier they
        // are 256 and 128.
        if ((changed & 6) == 0) {
            // Bit 8 of changed selects composer.changedInstance instead of composer.changed for
            // comparing state.
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(actions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        // The mask 0x93 keeps bit 0 and the lower flag bit of each slot. It equals 146 only when
        // bit 0 is clear and all three slots read unchanged (2|16|128); only then may
        // shouldExecute skip the body. Example: if actions changed, dirty holds 2|32|128, which
        // masks to 130, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The dropdown's open flag is created as false only when the composer returns the
            // EMPTY marker; otherwise the stored state is reused.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (remembered == empty) {
                remembered = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState expanded = (MutableState) remembered;
            // Linear search for the first paired board whose id equals selectedBoardId. If the
            // iterator runs out, found is set to null, so selected is null when no board matches.
            Iterator iterator = state.pairedBoards.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!((PairedBoard) found).id.equals(state.selectedBoardId));
            PairedBoard selected = (PairedBoard) found;
            // Compares against the singleton ConnectedState.INSTANCE, so every other connection
            // state, connecting or error included, counts as not connected.
            boolean connected = Intrinsics.areEqual(state.connection, ConnectedState.INSTANCE);
            MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(LayoutConstants.TopStart, false);
            int compositeKey = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentLocals();
            Modifier materialized = ToolkitCalls.materializeModifier(composer, modifier);
            // Emits a box layout node. A fresh node is created while the composer is inserting,
            // otherwise the existing one is used. Measure policy, composition locals, key hash and
            // modifier are then set on it before any child is emitted.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutConstants.SetMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(LayoutConstants.SetCompositionLocalMap, composer, locals);
            Integer keyValue = compositeKey;
            NodeUpdater.set(LayoutConstants.SetCompositeKeyHash, composer, keyValue);
            NodeUpdater.checkNodeOpen(composer);
            NodeUpdater.set(LayoutConstants.SetModifier, composer, materialized);
            // This handler and the dismiss handler below are each built once, on the EMPTY marker.
            // Both capture the same expanded state, so the button and the menu's dismissal act on
            // one flag; their byte tags 3 and 4 select the behavior inside OpenCloseLambdas.
            Object onExpand = composer.rememberedValue();
            if (onExpand == empty) {
                onExpand = new OpenCloseLambdas(expanded, (byte) 3);
                composer.updateRememberedValue(onExpand);
            }
            // The button content receives the looked-up board, which may be null, together with
            // the connected flag computed above.
            ButtonKt.outlinedButton((Function0<Object>) onExpand, FillElement.FILL_MAX_SIZE, false, null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1810575436, new DeviceButtonContent(state, selected, connected), composer), composer, 805306422, 508);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == empty) {
                onDismiss = new OpenCloseLambdas(expanded, (byte) 4);
                composer.updateRememberedValue(onDismiss);
            }
            // Visibility comes from the expanded value read just above; the menu content lambda
            // receives state, actions and expanded.
            DropdownMenuKt.dropdownMenu(isExpanded, (Function0<Object>) onDismiss, null, 0L, null, null, null, 0L, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(915500065, new DeviceMenuContent(state, actions, expanded), composer), composer, 48);
            // endGroup(true) closes the box node opened by startNode, so the button and the menu
            // are its children.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // When the composer returns a restart scope, the stored lambda keeps the original
        // arguments and the caller's changed value, not the computed dirty mask.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BoardSectionRestart(state, actions, modifier, changed, (byte) 2);
        }
    }

    /**
     * Builds the whole screen from state. The column holds, in order: a row with the device picker
     * or hint plus the overflow menu, a setup button, connection status, the text fields, a status
     * line, the board and the game panel. Dialogs are emitted after the column closes. The local
     * flags for the URL and text dialogs are remembered here and opened through callbacks handed
     * to the overflow menu.
     */
    public static final void renderBoardScreen(BoardUiState state, BoardActions actions, Modifier modifier, Composer composer, int changed) {
        TrackedGame game = state.game;
        List boards = state.pairedBoards;
        boolean bluetoothEnabled = state.bluetoothEnabled;
        boolean hasPermission = state.hasPermission;
        String boardString = state.boardString;
        composer.startRestartGroup(-671737842);
        // Like renderBottomSheet, this compares all three parameters with composer.changed
        // whatever slot bits the caller passed, and ORs the results into changed.
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(actions) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        boolean shouldCompose = (dirty & 0x93) != 146;
        if (composer.shouldExecute(dirty & 1, shouldCompose)) {
            // Two independent dialog flags, each created as false only on the EMPTY marker:
            // showUrlDialog drives the URL dialog and showTextDialog drives the text dialog near
            // the end.
            Object rememberedUrl = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (rememberedUrl == empty) {
                rememberedUrl = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedUrl);
            }
            MutableState showUrlDialog = (MutableState) rememberedUrl;
            Object rememberedText = composer.rememberedValue();
            if (rememberedText == empty) {
                rememberedText = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedText);
            }
            MutableState showTextDialog = (MutableState) rememberedText;
            // Scrolling, with a remembered scroll state, is applied to the caller's modifier
            // before padding; children of the column are spaced 8 apart.
            Modifier columnModifier = PaddingKt.padding(ToolkitCalls.verticalScroll(modifier, ToolkitCalls.rememberScrollState(composer)), 12.0F, 8.0F);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedAligned(8.0F, new AlignmentLambda((byte) 0)), composer, 6);
            int columnKey = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.currentLocals();
            Modifier columnMaterialized = ToolkitCalls.materializeModifier(composer, columnModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodePropertySetter setMeasurePolicy = LayoutConstants.SetMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodePropertySetter setLocals = LayoutConstants.SetCompositionLocalMap;
            NodeUpdater.set(setLocals, composer, columnLocals);
            Integer columnKeyValue = columnKey;
            NodePropertySetter setKey = LayoutConstants.SetCompositeKeyHash;
            NodeUpdater.set(setKey, composer, columnKeyValue);
            NodeUpdater.checkNodeOpen(composer);
            NodePropertySetter setModifier = LayoutConstants.SetModifier;
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            Alignment verticalAlignment = LayoutConstants.CenterVertically;
            // A row with 4 spacing and vertical centering holds the device picker or hint first
            // and the overflow menu button after it.
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedAligned(4.0F, new AlignmentLambda((byte) 0)), verticalAlignment, composer, 54);
            int rowKey = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.currentLocals();
            Modifier rowMaterialized = ToolkitCalls.materializeModifier(composer, EmptyModifier.INSTANCE);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocals, composer, rowLocals);
            NodeUpdater.set(setKey, composer, rowKey);
            NodeUpdater.checkNodeOpen(composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // Only the first failing precondition is reported: missing permission outranks
            // disabled Bluetooth, which outranks having no paired board. Each branch has its own
            // replace-group key.
            if (!hasPermission) {
                composer.startReplaceGroup(-2105836075);
                TextKt.text("L'app a besoin de la permission \u00ab Appareils \u00e0 proximit\u00e9 \u00bb pour parler \u00e0 la board en Bluetooth.",
                        SizeKt.fillMaxWidth(), 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262140);
                composer.endGroup(false);
            } else if (!bluetoothEnabled) {
                composer.startReplaceGroup(-2105828617);
                TextKt.text("Le Bluetooth est d\u00e9sactiv\u00e9.", SizeKt.fillMaxWidth(), 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 262140);
                composer.endGroup(false);
            } else if (boards.isEmpty()) {
                composer.startReplaceGroup(-2105824976);
                TextKt.text("Aucune board DGT n'est encore appair\u00e9e avec ce t\u00e9l\u00e9phone.", SizeKt.fillMaxWidth(), 0L, 0L, null,
                        null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262140);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-2105819292);
                // Masking with 0x7e forwards the state and actions slot bits but leaves the
                // modifier slot zero, so renderDeviceSection compares the fresh fillMaxWidth
                // modifier itself.
                renderDeviceSection(state, actions, SizeKt.fillMaxWidth(), composer, dirty & 0x7e);
                composer.endGroup(false);
            }
            // The two menu openers are built once, close over the dialog flags and are passed on
            // to the overflow menu.
            Object openUrl = composer.rememberedValue();
            if (openUrl == empty) {
                openUrl = new OpenCloseLambdas(showUrlDialog, (byte) 2);
                composer.updateRememberedValue(openUrl);
            }
            Function0<Object> onOpenUrlDialog = (Function0<Object>) openUrl;
            Object openText = composer.rememberedValue();
            if (openText == empty) {
                openText = new OpenCloseLambdas(showTextDialog, (byte) 5);
                composer.updateRememberedValue(openText);
            }
            Function0<Object> onOpenTextDialog = (Function0<Object>) openText;
            int stateBits = dirty & 0xe;
            int actionsBits = dirty & 0x70;
            // 0xd80 fills both callback slots (bits 7-9 and 10-12) with nonzero values, so
            // renderActionButtons does not compare these remembered lambdas. Under its 0x493 mask
            // they contribute 128|1024, which reads as unchanged, so skipping depends only on the
            // state and actions bits.
            renderActionButtons(state, actions, onOpenUrlDialog, onOpenTextDialog, composer, 0xd80 | stateBits | actionsBits);
            // Closes the row node; what follows is placed directly in the column.
            composer.endGroup(true);
            // Uses the same precedence as the message in the row, so the button always matches
            // that message: request permission, enable Bluetooth, or open Bluetooth settings. With
            // a paired board present, the last branch emits an empty group.
            if (!hasPermission) {
                composer.startReplaceGroup(490495643);
                ButtonKt.filledButton(actions.onRequestPermission, null, false, null, null, null, null, null, ButtonKt.ALLOW, composer, 805306368, 510);
                composer.endGroup(false);
            } else if (!bluetoothEnabled) {
                composer.startReplaceGroup(490499076);
                ButtonKt.filledButton(actions.onEnableBluetooth, null, false, null, null, null, null, null, ButtonKt.ENABLE_BLUETOOTH, composer, 805306368, 510);
                composer.endGroup(false);
            } else if (boards.isEmpty()) {
                composer.startReplaceGroup(490502779);
                ButtonKt.filledButton(actions.onOpenBluetoothSettings, null, false, null, null, null, null, null, ButtonKt.BLUETOOTH_SETTINGS, composer, 805306368, 510);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1974208726);
                composer.endGroup(false);
            }
            // Passing 0 as changed makes both callees compare their parameters themselves; text
            // edits go out through actions.onTextFieldsChange.
            renderConnectionStatus(state.connection, composer, 0);
            renderTextFields(state.firstText, state.secondText, actions.onTextFieldsChange, composer, 0);
            String shownBoard;
            // Fallback order for the board shown: the string reported by the board, then the game
            // position's board string, then separator.
            if (boardString == null) {
                Position position;
                String gameBoard;
                if (game != null && (position = game.position()) != null) {
                    gameBoard = position.toBoardString();
                } else {
                    gameBoard = null;
                }
                shownBoard = gameBoard == null ? BoardScreenKt.separator : gameBoard;
            } else {
                shownBoard = boardString;
            }
            Set emptySet = SetsKt.emptySet();
            // Squares where the board's reported position differs from the game position.
            Set mismatched;
            // Mismatched squares are computed only when both a tracked game and a board report are
            // present. For each index from 0 to 63, the characters of the two board strings are
            // compared. Example: if they differ only at index 12, the set is {12}. boardString
            // must have at least 64 characters, or charAt throws.
            if (game != null && boardString != null) {
                IntRange range = RangesKt.until(0, 64);
                ArrayList list = new ArrayList<>();
                Iterator iterator = range.iterator();
                while (true) {
                    IntIterator squares = (IntIterator) iterator;
                    if (!squares.hasNext()) {
                        break;
                    }
                    Object square = squares.next();
                    int index = ((Number) square).intValue();
                    if (boardString.charAt(index) != game.position().toBoardString().charAt(index)) {
                        list.add(square);
                    }
                }
                mismatched = CollectionsKt.toSet(list);
            } else {
                mismatched = emptySet;
            }
            // showMismatch starts as false. Nothing in this method writes it; it is handed to the
            // effect below together with mismatched.
            Object rememberedMismatch = composer.rememberedValue();
            if (rememberedMismatch == empty) {
                rememberedMismatch = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedMismatch);
            }
            ValueProvider showMismatch = (MutableState) rememberedMismatch;
            // The effect object is rebuilt when changedInstance reports a different set instance,
            // and launchedEffect is keyed on that same set.
            boolean setChanged = composer.changedInstance(mismatched);
            Object effect = composer.rememberedValue();
            if (setChanged || effect == empty) {
                effect = new MismatchEffectCoroutine(mismatched, showMismatch, null, (byte) 4);
                composer.updateRememberedValue(effect);
            }
            ComposeUtils.launchedEffect((Function2<Object, Object, Object>) effect, composer, mismatched);
            boolean mismatchShown = (Boolean) showMismatch.getValue();
            // The first matching case wins: no game and no board report; no game but the board at
            // the start position; no game yet; white win, black win, draw; mismatch shown;
            // otherwise whose turn it is. Example: a finished game still shows its result while
            // the mismatch flag is true, because results are tested first.
            TextKt.text(game == null && boardString == null ? "Connecte une board pour commencer (menu \u22ee)"
                    : game == null && Intrinsics.areEqual(boardString, Position.START.toBoardString()) ? "Position initiale : la partie d\u00e9marre au premier coup"
                    : game == null ? "En attente de la position initiale"
                    : game.result() == GameStatus.WHITE_WINS ? "\u00c9chec et mat : les Blancs gagnent (1-0)"
                    : game.result() == GameStatus.BLACK_WINS ? "\u00c9chec et mat : les Noirs gagnent (0-1)"
                    : game.result() == GameStatus.DRAW ? "Pat : partie nulle"
                    : mismatchShown ? "Position non reconnue (pi\u00e8ce soulev\u00e9e ?)"
                    : game.position().whiteToMove ? "Partie en cours : aux Blancs de jouer" : "Partie en cours : aux Noirs de jouer", null,
                    0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.LocalTypography)).titleMedium, composer, 0, 0, 131070);
            // While the mismatch flag is false and a game exists, the game's own position is
            // drawn; otherwise the raw shownBoard is drawn, so a mismatch shows what the board
            // reports.
            String boardToShow = !((Boolean) showMismatch.getValue()).booleanValue() && game != null ? game.position().toBoardString() : shownBoard;
            boolean flipped = state.boardFlipped;
            UiModifier boardModifier = FillElement.FILL_MAX_SIZE;
            Move lastMove;
            Set lastMoveSquares;
            // Highlights the last move's from and to squares; with no game or an empty move list,
            // the empty set is passed instead of null.
            if (game != null && (lastMove = CollectionsKt.lastOrNull(game.moves)) != null) {
                lastMoveSquares = SetsKt.setOf(new Integer[]{lastMove.from, lastMove.to});
            } else {
                lastMoveSquares = null;
            }
            // Mismatched squares are highlighted only while showMismatch is true, the same
            // condition that picks the raw board string above.
            BoardView.render(boardToShow, flipped, boardModifier, lastMoveSquares == null ? emptySet : lastMoveSquares,
                    ((Boolean) showMismatch.getValue()).booleanValue() ? mismatched : emptySet, state.boardSettings, composer, 384,
                    0);
            // The game panel is built only with a tracked game; the other branch emits an empty
            // replace group.
            if (game != null) {
                composer.startReplaceGroup(-1972833473);
                GamePanel.render(null, ComposableLambdaKt.rememberComposableLambda(-1747423526, new BoardScreenLambdas(game, (byte) 7), composer), composer, 48);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1972699894);
                composer.endGroup(false);
            }
            // Closes the column; the dialogs below are emitted outside it.
            composer.endGroup(true);
            BoardSearch dialog = state.dialog;
            // Both branches open a replace group and the shared endGroup below closes whichever
            // one was opened; renderMenu runs only while a search dialog is present.
            if (dialog == null) {
                composer.startReplaceGroup(-1486265916);
            } else {
                composer.startReplaceGroup(-1486265915);
                // Bit 8 makes renderMenu compare dialog with composer.changedInstance.
                renderMenu(dialog, actions, composer, 8 | actionsBits);
            }
            composer.endGroup(false);
            // The text dialog appears when the state requests it or when the local flag was set
            // from the menu; either one is enough.
            if (!state.textDialogRequested && !((Boolean) showTextDialog.getValue())) {
                composer.startReplaceGroup(-1485789228);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1486162096);
                String text = state.textDialogContent;
                boolean requested = state.textDialogRequested;
                // actionsBits equals 32 only when actions was reported changed, so the confirm
                // handler is rebuilt for a new actions object and reused otherwise.
                boolean actionsChanged = actionsBits == 32;
                Object confirm = composer.rememberedValue();
                if (actionsChanged || confirm == empty) {
                    confirm = new DialogConfirmAction(actions, showTextDialog, (byte) 0);
                    composer.updateRememberedValue(confirm);
                }
                Function1<Object, Object> onConfirm = (Function1<Object, Object>) confirm;
                // The dismiss handler captures state, actions and the local flag, so it is rebuilt
                // when state (slot value 4) or actions (32) changed.
                boolean keysChanged = (stateBits == 4) | (actionsBits == 32);
                Object dismiss = composer.rememberedValue();
                if (keysChanged || dismiss == empty) {
                    dismiss = new UserNameDismissAction(state, actions, showTextDialog, (byte) 1);
                    composer.updateRememberedValue(dismiss);
                }
                renderBottomSheet(text, requested, onConfirm, (Function0<Object>) dismiss, composer, 0);
                composer.endGroup(false);
            }
            // The URL dialog depends only on the local flag. Its close handler is built once
            // because it captures only that flag.
            if ((Boolean) showUrlDialog.getValue()) {
                composer.startReplaceGroup(-1485757980);
                boolean actionsChanged = actionsBits == 32;
                Object save = composer.rememberedValue();
                if (actionsChanged || save == empty) {
                    save = new DialogConfirmAction(actions, showUrlDialog, (byte) 1);
                    composer.updateRememberedValue(save);
                }
                Function1<Object, Object> onSave = (Function1<Object, Object>) save;
                Object close = composer.rememberedValue();
                if (close == empty) {
                    close = new OpenCloseLambdas(showUrlDialog, (byte) 8);
                    composer.updateRememberedValue(close);
                }
                // 0x180 fills the onDismiss slot, so renderUrlField skips comparing the remembered
                // close lambda, while stateBits forwards the state slot. The onSave slot stays
                // zero and is compared there.
                renderUrlField(state, onSave, (Function0<Object>) close, composer, 0x180 | stateBits);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1485527340);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartAndFrameLambdas(state, actions, modifier, changed, (byte) 2);
        }
    }

    /**
     * Shows one line about the connection: a connecting message, an error message in the theme's
     * error color, or nothing for other states.
     */
    public static final void renderConnectionStatus(ConnectionState connection, Composer composer, int changed) {
        composer.startRestartGroup(1576337986);
        int dirty = changed | (composer.changed(connection) ? 4 : 2);
        // There is only one parameter: a value of 2 in the low bits with bit 0 clear means
        // unchanged and allows the skip.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (connection instanceof ConnectingState) {
                composer.startReplaceGroup(-1262647131);
                // Attempt 1 shows the short message; later attempts add the count out of a fixed
                // 8, so attempt 3 shows 3/8.
                int attempt = ((ConnectingState) connection).attempt;
                TextKt.text(attempt == 1 ? "Connexion\u2026"
                        : "Connexion\u2026 (essai " + attempt + "/8, la board met parfois du temps \u00e0 r\u00e9pondre)",
                        null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.LocalTypography)).bodySmall, composer, 0, 0, 131070);
                composer.endGroup(false);
            } else if (connection instanceof ErrorState) {
                composer.startReplaceGroup(-1262638725);
                TextKt.text(((ErrorState) connection).message, null, ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).error, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                        ((Typography) composer.consume(TypographyKt.LocalTypography)).bodySmall, composer, 0, 0, 131066);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1262633434);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BoardScreenLambdas(connection, changed, (byte) 6);
        }
    }

    /**
     * Shows a dialog for editing the server URL. One content lambda gets onSave, the validity flag
     * and url; another gets the validity flag, state and url; a third wraps onDismiss.
     */
    public static final void renderUrlField(BoardUiState state, Function1<Object, Object> onSave, Function0<Object> onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(1310624356);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSave) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 256 : 128;
        }
        boolean valid = false;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The edit buffer is seeded from state.serverUrl only when first created, so a later
            // state.serverUrl does not replace what was typed.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerDefaults.EMPTY) {
                remembered = States.mutableStateOf(state.serverUrl);
                composer.updateRememberedValue(remembered);
            }
            MutableState url = (MutableState) remembered;
            // A blank URL is accepted; otherwise it must be an http(s) URL without spaces.
            if (!((String) url.getValue()).isBlank()) {
                Pattern pattern = Pattern.compile("^https?://\\S+$", 66);
                String trimmed = ((String) url.getValue()).strip();
                if (pattern.matcher(trimmed).matches()) {
                    valid = true;
                }
            } else {
                valid = true;
            }
            // dirty >> 6 & 0xe moves the onDismiss slot (bits 7-9) down into the first slot, where
            // alertDialog takes onDismiss.
            ToolkitCalls.alertDialog(onDismiss, ComposableLambdaKt.rememberComposableLambda(-1919840596, new UrlDialogContent(onSave, valid, url), composer), null, ComposableLambdaKt.rememberComposableLambda(-1058006994, new BoardScreenLambdas(onDismiss, (byte) 5), composer), ButtonKt.UPLOAD_URL_TITLE,
                    ComposableLambdaKt.rememberComposableLambda(234743409, new UrlDialogContent(valid, state, url), composer), null, 0L, 0L, 0L, 0L, null, composer, dirty >> 6 & 0xe | 0x1b0c30);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BoardSectionRestart(state, onSave, onDismiss, changed, (byte) 4);
        }
    }

    /**
     * Overflow menu: an icon button opens a dropdown whose items get state, actions and both
     * dialog openers; its open flag is local to this function.
     */
    public static final void renderActionButtons(BoardUiState state, BoardActions actions, Function0<Object> onOpenUrlDialog, Function0<Object> onOpenTextDialog, Composer composer, int changed) {
        composer.startRestartGroup(1216374215);
        int dirty;
        // Same slot scheme as the other render functions, with a fourth slot in bits 10-12 for
        // onOpenTextDialog (2048 changed, 1024 unchanged).
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(actions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onOpenUrlDialog) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onOpenTextDialog) ? 2048 : 1024;
        }
        // 0x493 adds the fourth slot's flag bit; 1170 is 2|16|128|1024, meaning every slot is
        // unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (remembered == empty) {
                remembered = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState menuExpanded = (MutableState) remembered;
            MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(LayoutConstants.TopStart, false);
            int compositeKey = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentLocals();
            Modifier materialized = ToolkitCalls.materializeModifier(composer, EmptyModifier.INSTANCE);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutConstants.SetMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(LayoutConstants.SetCompositionLocalMap, composer, locals);
            Integer keyValue = compositeKey;
            NodeUpdater.set(LayoutConstants.SetCompositeKeyHash, composer, keyValue);
            NodeUpdater.checkNodeOpen(composer);
            NodeUpdater.set(LayoutConstants.SetModifier, composer, materialized);
            Object onOpen = composer.rememberedValue();
            if (onOpen == empty) {
                onOpen = new OpenCloseLambdas(menuExpanded, (byte) 6);
                composer.updateRememberedValue(onOpen);
            }
            // The button's handler and the dismiss handler below are built once and share
            // menuExpanded.
            IconButtonKt.iconButton(1572870, (Function0<Object>) onOpen, composer, null, null, null, false);
            boolean isExpanded = (Boolean) menuExpanded.getValue();
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == empty) {
                onDismiss = new OpenCloseLambdas(menuExpanded, (byte) 7);
                composer.updateRememberedValue(onDismiss);
            }
            // The item lambda also receives menuExpanded, alongside both dialog openers.
            DropdownMenuKt.dropdownMenu(isExpanded, (Function0<Object>) onDismiss, null, 0L, null, null, null, 0L, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(-1455967428, new ActionMenuItems(state, actions, onOpenTextDialog, onOpenUrlDialog, menuExpanded), composer), composer, 48);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ActionButtonsRestartLambda(state, actions, onOpenUrlDialog, onOpenTextDialog, changed);
        }
    }

    /**
     * Dialog with an editable text seeded from text. requested is passed to the title and
     * dismiss-button content, and the confirm content gets onConfirm with the edit buffer.
     */
    public static final void renderBottomSheet(String text, boolean requested, Function1<Object, Object> onConfirm, Function0<Object> onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(-1587264379);
        // All four parameters are compared whatever the caller passed: text and requested with
        // changed, the two callbacks with changedInstance.
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(requested) ? 32 : 16) | (composer.changedInstance(onConfirm) ? 256 : 128) | (composer.changedInstance(onDismiss) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // Seeded from text only when first created; a later text value does not replace the
            // buffer.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerDefaults.EMPTY) {
                remembered = States.mutableStateOf(text);
                composer.updateRememberedValue(remembered);
            }
            MutableState input = (MutableState) remembered;
            // dirty >> 9 & 0xe moves the onDismiss slot (bits 10-12) into the first slot for
            // alertDialog.
            ToolkitCalls.alertDialog(onDismiss, ComposableLambdaKt.rememberComposableLambda(-1203440947, new UserNameConfirmButton(onConfirm, input, (byte) 2), composer), null, ComposableLambdaKt.rememberComposableLambda(2143474383, new NameDialogDismissButton(onDismiss, requested), composer),
                    ComposableLambdaKt.rememberComposableLambda(1195422417, new UserNameDialogTitle(requested), composer), ComposableLambdaKt.rememberComposableLambda(721396434, new UserNameDialogField(input, (byte) 2), composer), null, 0L, 0L, 0L, 0L,
                    null, composer, dirty >> 9 & 0xe | 0x1b0c30);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new UserNameDialogRestartLambda(text, requested, onConfirm, onDismiss, changed);
        }
    }

    /**
     * A dropdown item with a label. It opens no restart group of its own. Bit 2 of defaults means
     * enabled was not supplied, and it then becomes true.
     */
    public static final void renderLabeledButton(MutableState expanded, String label, boolean enabled, Function0<Object> onClick, Composer composer, int changed, int defaults) {
        boolean isEnabled = (defaults & 2) != 0 ? true : enabled;
        ComposableLambda text = ComposableLambdaKt.rememberComposableLambda(-1781760775, new LabelContent(label, (byte) 0), composer);
        // The click handler combines onClick with expanded and is rebuilt when onClick changes; a
        // new expanded state alone does not rebuild it.
        boolean clickChanged = composer.changed(onClick);
        Object remembered = composer.rememberedValue();
        if (clickChanged || remembered == ComposerDefaults.EMPTY) {
            remembered = new MenuItemClick(onClick, expanded, (byte) 0);
            composer.updateRememberedValue(remembered);
        }
        DropdownMenuKt.dropdownMenuItem(text, (Function0<Object>) remembered, null, isEnabled, null, null, composer, 6, 476);
    }

    /**
     * Board search dialog: dismissal goes to actions.onDismissDialog, and two content lambdas
     * receive the dialog and actions.
     */
    public static final void renderMenu(BoardSearch dialog, BoardActions actions, Composer composer, int changed) {
        composer.startRestartGroup(-2116799416);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (((changed & 8) == 0 ? composer.changed(dialog) : composer.changedInstance(dialog)) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(actions) ? 32 : 16;
        }
        // Two slots only: a masked value of 18 (2|16) means both parameters are unchanged and bit
        // 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ToolkitCalls.alertDialog(actions.onDismissDialog, ComposableLambdaKt.rememberComposableLambda(64097936, new SearchDialogContent(actions, dialog), composer), null, ComposableLambdaKt.rememberComposableLambda(-1657904750, new BoardScreenLambdas(actions, (byte) 4), composer), ButtonKt.BOARD_SEARCH_TITLE,
                    ComposableLambdaKt.rememberComposableLambda(-2093425131, new SearchDialogContent(dialog, actions), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772592);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SearchDialogRestartLambda((byte) 0, changed, dialog, actions);
        }
    }

    /**
     * Two full-width text fields in one row, labelled ButtonKt.WHITE and ButtonKt.BLACK, both
     * reporting through one onChange callback.
     */
    public static final void renderTextFields(String first, String second, Function2<Object, Object, Object> onChange, Composer composer, int changed) {
        composer.startRestartGroup(1218888429);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(first) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(second) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onChange) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedAligned(8.0F, new AlignmentLambda((byte) 0)), LayoutConstants.Top, composer, 6);
            int compositeKey = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentLocals();
            Modifier materialized = ToolkitCalls.materializeModifier(composer, EmptyModifier.INSTANCE);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutConstants.SetMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(LayoutConstants.SetCompositionLocalMap, composer, locals);
            Integer keyValue = compositeKey;
            NodeUpdater.set(LayoutConstants.SetCompositeKeyHash, composer, keyValue);
            NodeUpdater.checkNodeOpen(composer);
            NodeUpdater.set(LayoutConstants.SetModifier, composer, materialized);
            Modifier firstModifier = SizeKt.fillMaxWidth();
            int changeBits = dirty & 0x380;
            // Each field's handler captures onChange and the other field's current value. So the
            // first handler is rebuilt when second (slot value 32) or onChange (256) changed.
            boolean firstKeysChanged = ((dirty & 0x70) == 32) | (changeBits == 256);
            Object firstChange = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (firstKeysChanged || firstChange == empty) {
                firstChange = new BoundArgumentAction(onChange, second, (byte) 0);
                composer.updateRememberedValue(firstChange);
            }
            Function1<Object, Object> onFirstChange = (Function1<Object, Object>) firstChange;
            ComposableLambda firstLabel = ButtonKt.WHITE;
            int firstBits = dirty & 0xe;
            // firstBits passes the first slot through unchanged because first is textField's first
            // parameter.
            FieldAndAnimationCalls.textField(first, onFirstChange, firstModifier, false, null, firstLabel, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    firstBits | 0x180000, 12582912, 8257464);
            Modifier secondModifier = SizeKt.fillMaxWidth();
            // Symmetric rule: the second handler is rebuilt when first (slot value 4) or onChange
            // changed.
            boolean secondKeysChanged = (changeBits == 256) | (firstBits == 4);
            Object secondChange = composer.rememberedValue();
            if (secondKeysChanged || secondChange == empty) {
                secondChange = new BoundArgumentAction(onChange, first, (byte) 1);
                composer.updateRememberedValue(secondChange);
            }
            // dirty >> 3 & 0xe moves the second slot (bits 4-6) into textField's first slot, for
            // its value.
            FieldAndAnimationCalls.textField(second, (Function1<Object, Object>) secondChange, secondModifier, false, null, ButtonKt.BLACK, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    dirty >> 3 & 0xe | 0x180000, 12582912, 8257464);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BoardSectionRestart(first, second, onChange, changed, (byte) 3);
        }
    }
}
