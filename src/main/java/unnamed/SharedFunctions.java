package unnamed;

/** Top-level functions the files call. */
public final class SharedFunctions {
    /** The centre of a packed float size, as a packed offset. */
    public static long centerOf(long size) {
        float x = Float.intBitsToFloat((int) (size >> 32)) / 2.0f;
        float y = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) / 2.0f;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /**
     * The position of a 64-square board with the given side to move, castling allowed wherever king
     * and rook stand on their first squares, no en passant square.
     */
    public static Position positionFromBoard(String board, boolean whiteToMove) {
        StringBuilder castling = new StringBuilder();
        String[] rights = { "K", "Q", "k", "q" };
        int[][] squares = { { 60, 63 }, { 60, 56 }, { 4, 7 }, { 4, 0 } };
        for (int i = 0; i < 4; i++) {
            char king = i < 2 ? 'K' : 'k';
            if (board.charAt(squares[i][0]) == king && board.charAt(squares[i][1]) == (i < 2 ? 'R' : 'r')) {
                castling.append(rights[i]);
            }
        }
        return new Position(board, whiteToMove, castling.toString(), -1, 0, 1);
    }

    /**
     * Whether a board could be a position with the given side to move: 64 squares of pieces or '.',
     * one king each, no pawn on the first or last rank, and the side that just moved not in check.
     */
    public static boolean isValidBoard(String board, boolean whiteToMove) {
        if (board.length() != 64 || !board.matches("[pnbrqkPNBRQK.]*")) {
            return false;
        }
        int whiteKing = board.indexOf('K');
        int blackKing = board.indexOf('k');
        if (whiteKing < 0 || blackKing < 0 || board.lastIndexOf('K') != whiteKing || board.lastIndexOf('k') != blackKing) {
            return false;
        }
        if ((board.substring(0, 8) + board.substring(56)).matches(".*[pP].*")) {
            return false;
        }
        return !positionFromBoard(board, whiteToMove).isAttacked(whiteToMove ? blackKing : whiteKing, whiteToMove);
    }
}
