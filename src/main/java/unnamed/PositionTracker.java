/*
 * Follows a chess game from a stream of board snapshots, strings whose first 64 characters are the
 * squares, and turns each snapshot into GameUpdated, GameArchived or GameDiscarded events.
 * updatePosition is the entry point: it records the board in a bounded recent set, then starts a
 * game from the initial position, extends or rewinds the current one, or archives it.
 * findClosestMatch explains a new board as zero, one or two legal moves from a short list of
 * earlier positions, and the bookSource search is tried only for stable snapshots. currentGame is
 * set to a game only in appendGame and replaceCurrent.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class PositionTracker
{
    public static final Position startPosition;
    public final MoveSearch bookSource;
    /**
     * Default zone captured at construction; game ids are formatted in it.
     */
    public final TimeZone timeZone;
    /**
     * Boards in recency order, oldest first, capped at 512; findClosestMatch reads it to mark
     * two-move candidates.
     */
    public final LinkedHashSet recentFens;
    public TrackedGame currentGame;
    /**
     * A board seen with no running game that could not be explained yet; later boards are tried as
     * continuations of it.
     */
    public String pendingFen;
    /**
     * Last board passed to updatePosition; an unstable repeat of it is ignored.
     */
    public String lastQuery;

    static {
        startPosition = Position.INITIAL;
    }

    public PositionTracker() {
        super();
        this.bookSource = new MoveSearch((byte)22);
        final TimeZone defaultZone = TimeZone.getDefault();
        this.timeZone = defaultZone;
        this.recentFens = new LinkedHashSet();
    }

    /**
     * Starts a new current game at moveRecord, plays moves on it and emits GameUpdated. The id is
     * the timestamp as year-month-day and hour-minute-second in timeZone, with Locale.ROOT so the
     * text does not depend on the default locale. The copy keeps the id, positions, moves and san
     * from withMoves but replaces the last list with one stable flag per move.
     */
    public final void appendGame(final Position moveRecord, final List moves, final boolean stable, final long timestamp, final ArrayList events) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT);
        simpleDateFormat.setTimeZone(this.timeZone);
        final String format = simpleDateFormat.format(new Date(timestamp));
        final int size = moves.size();
        final ArrayList flags = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            flags.add(stable);
        }
        final TrackedGame seeded = new TrackedGame(format, timestamp, CollectionsKt.listOf(moveRecord), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()).withMoves(0, moves, false);
        final TrackedGame created = this.currentGame = new TrackedGame(seeded.id, timestamp, seeded.positions, seeded.moves, seeded.san, flags);
        // Starting a game uses up any pending board.
        this.pendingFen = null;
        events.add(new GameUpdated(created));
    }

    /**
     * Walks positions in order and returns the best way to reach board: the same board at a later
     * index, one legal move, or two. When called from updatePosition, index 0 is the newest
     * position. Candidates are ordered by a comparator chained from four CandidateKey keys; a new
     * candidate replaces the best only when strictly lower, so ties keep the earlier one. Returns
     * null for an empty list or no match; both boards need at least 64 characters.
     */
    public final MatchCandidate findClosestMatch(final String board, final List positions) {
        final ChainedComparator comparator = new ChainedComparator(new SortKey[] { new CandidateKey((byte)3), new CandidateKey((byte)4), new CandidateKey((byte)5), new CandidateKey((byte)6) }, (byte)0);
        final Iterator iterator = positions.iterator();
        MatchCandidate best = null;
        int index = 0;
        while (iterator.hasNext()) {
            final int nextIndex = index + 1;
            final Position moveRecord = (Position)iterator.next();
            // Positions further back than the best match's total distance cannot improve on it
            if (best != null && index > best.moves.size() + best.offset) {
                return best;
            }
            if (!Intrinsics.areEqual(moveRecord.board(), board)) {
                // Collect the squares that differ between this position and the target board
                final ArrayList differingSquares = new ArrayList();
                final Iterator iterator2 = RangesKt.until(0, 64).iterator();
                while (iterator2.hasNext()) {
                    final Object next = iterator2.next();
                    if (moveRecord.board().charAt(((Number)next).intValue()) != board.charAt(((Number)next).intValue())) {
                        differingSquares.add(next);
                    }
                }
                final Set changedSquares = CollectionsKt.toSet(differingSquares);
                // More than eight differing squares is treated as out of reach of one or two
                // moves.
                if (changedSquares.size() <= 8) {
                    final Iterator iterator3 = moveRecord.legalMoves(new SquareFilter(changedSquares, (byte)0)).iterator();
                    while (iterator3.hasNext()) {
                        final Move first = (Move)iterator3.next();
                        final Position afterFirst = moveRecord.play(first);
                        if (Intrinsics.areEqual(afterFirst.board(), board)) {
                            final MatchCandidate candidate = new MatchCandidate(index, 0, CollectionsKt.listOf(first));
                            if (best == null || comparator.compare(candidate, best) < 0) {
                                best = candidate;
                            }
                        }
                        else {
                            final Iterator iterator4 = afterFirst.legalMoves(new SquareFilter(changedSquares, (byte)1)).iterator();
                            while (iterator4.hasNext()) {
                                final Move second = (Move)iterator4.next();
                                if (Intrinsics.areEqual(afterFirst.play(second).board(), board)) {
                                    final List movePair = CollectionsKt.listOf(new Move[] { first, second });
                                    // The second constructor argument is 1 when the middle board
                                    // is in recentFens, else 0; zero- and one-move candidates
                                    // always pass 0.
                                    final boolean contains = this.recentFens.contains(afterFirst.board());
                                    final int seenBefore = contains ? 1 : 0;
                                    final MatchCandidate candidate = new MatchCandidate(index, seenBefore, movePair);
                                    if (best == null || comparator.compare(candidate, best) < 0) {
                                        best = candidate;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if (index > 0) {
                // An equal board at index 0 is skipped, since it means no change; further back it
                // means rewinding with no new moves.
                final MatchCandidate candidate = new MatchCandidate(index, 0, CollectionsKt.emptyList());
                if (best == null || comparator.compare(candidate, best) < 0) {
                    best = candidate;
                }
            }
            index = nextIndex;
        }
        return best;
    }

    /**
     * Feeds one snapshot and returns the events it caused, in order, possibly none. Stable
     * snapshots are never dropped as repeats, and only they can reach the book search or set
     * pendingFen.
     */
    public final List updatePosition(final String board, final long timestamp, final boolean stable) {
        if (board.equals(this.lastQuery) && !stable) {
            return CollectionsKt.emptyList();
        }
        this.lastQuery = board;
        final LinkedHashSet recentFens = this.recentFens;
        recentFens.remove(board);
        recentFens.add(board);
        // Keep only the 512 most recently seen boards
        if (recentFens.size() > 512) {
            recentFens.remove(CollectionsKt.first(recentFens));
        }
        final ArrayList events = new ArrayList();
        final TrackedGame currentGame = this.currentGame;
        if (currentGame == null) {
            // With no game, the initial board only clears the pending board.
            if (board.equals(PositionTracker.startPosition.board())) {
                this.pendingFen = null;
            }
            else {
                final MatchCandidate closestMatch = this.findClosestMatch(board, CollectionsKt.listOf(PositionTracker.startPosition));
                if (closestMatch != null) {
                    this.appendGame(PositionTracker.startPosition, closestMatch.moves, stable, timestamp, events);
                }
                else {
                    final String pendingFen = this.pendingFen;
                    if (pendingFen != null) {
                        // Both flag values are tried on the pending board, true first; the first
                        // match starts a game flagged not stable and returns at once.
                        for (final boolean option : CollectionsKt.listOf(new Boolean[] { true, false })) {
                            final Position candidateStart = SharedFunctions.positionFromBoard(pendingFen, option);
                            final MatchCandidate pendingMatch = this.findClosestMatch(board, CollectionsKt.listOf(candidateStart));
                            if (pendingMatch != null) {
                                this.appendGame(candidateStart, pendingMatch.moves, false, timestamp, events);
                                return events;
                            }
                        }
                    }
                    if (stable) {
                        final List bookMoves = this.bookSource.find(PositionTracker.startPosition, board);
                        if (bookMoves != null) {
                            this.appendGame(PositionTracker.startPosition, bookMoves, true, timestamp, events);
                        }
                        else {
                            // An unexplained stable board becomes pending only if isValidBoard
                            // accepts it with either flag.
                            if (SharedFunctions.isValidBoard(board, true) || SharedFunctions.isValidBoard(board, false)) {
                                this.pendingFen = board;
                            }
                        }
                    }
                }
            }
        }
        else {
            final Position current = currentGame.currentPosition();
            final List moves = currentGame.moves;
            if (board.equals(current.board())) {
                return events;
            }
            // Returning to the start closes the game unless it is still ongoing with at most four moves
            if (board.equals(PositionTracker.startPosition.board()) && (currentGame.status() != GameStatus.ONGOING || moves.size() > 4)) {
                events.add(new GameArchived(currentGame));
                this.currentGame = null;
                this.pendingFen = null;
                return events;
            }
            // Collects up to five positions, newest first. With 2 moves, the inclusive range 0..2
            // gives indices 2, 1 and 0, so positions must hold at least moves.size()+1 entries.
            final IntProgression recentSteps = new IntRange(0, Math.min(4, moves.size()));
            final ArrayList recentPositions = new ArrayList(CollectionsKt.collectionSizeOrDefault(recentSteps, 10));
            final Iterator iterator2 = recentSteps.iterator();
            while (iterator2.hasNext()) {
                final int nextInt = ((IntIterator)iterator2).nextInt();
                recentPositions.add(currentGame.positions.get(moves.size() - nextInt));
            }
            final MatchCandidate recentMatch = this.findClosestMatch(board, recentPositions);
            if (recentMatch != null) {
                // If withMoves leaves no moves, replaceCurrent discards the game.
                this.replaceCurrent(currentGame, currentGame.withMoves(recentMatch.offset, recentMatch.moves, stable), events);
            }
            else if (stable) {
                // Book search runs from the current position first, then from the initial one; a
                // match from the initial position archives the current game before starting anew,
                // so GameArchived precedes GameUpdated. If neither search finds moves, nothing is
                // added.
                final List continuation = this.bookSource.find(currentGame.currentPosition(), board);
                if (continuation != null) {
                    this.replaceCurrent(currentGame, currentGame.withMoves(0, continuation, true), events);
                }
                else {
                    final List bookMoves = this.bookSource.find(PositionTracker.startPosition, board);
                    if (bookMoves != null) {
                        events.add(new GameArchived(currentGame));
                        this.currentGame = null;
                        this.appendGame(PositionTracker.startPosition, bookMoves, true, timestamp, events);
                    }
                }
            }
        }
        return events;
    }

    /**
     * Installs the game built by withMoves and reports it. A game with no moves is dropped and
     * reported as GameDiscarded with previous; its last board becomes pendingFen unless that
     * position's FEN is the standard chess starting position.
     */
    public final void replaceCurrent(final TrackedGame previous, final TrackedGame currentGame, final ArrayList events) {
        final List positions = currentGame.positions;
        if (currentGame.moves.isEmpty()) {
            this.currentGame = null;
            if (!((Position)CollectionsKt.last(positions)).toFen().equals("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1")) {
                this.pendingFen = ((Position)CollectionsKt.last(positions)).board();
            }
            events.add(new GameDiscarded(previous));
        }
        else {
            this.currentGame = currentGame;
            events.add(new GameUpdated(currentGame));
        }
    }
}
