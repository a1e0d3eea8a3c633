package unnamed;

import java.util.Set;

/**
 * The board: eight row texts from the top of the screen, each its rank then its squares (a8 = 0 to
 * h1 = 63 in the board string), a last line with the files. Flipped, white's side is at the top. A
 * square prints as three characters: '*' before a square of the last move, '?' before a square not
 * recognised, then the piece ('.' when empty), then '~' after a piece drawn upside down (the
 * opponent's, at the top, when that option is on).
 */
public final class BoardView {
    private BoardView() {
    }

    public static void render(String board, boolean flipped, Modifier modifier, Set<?> highlighted, Set<?> unrecognised,
                              boolean opponentUpsideDown, Composer composer, int changed, int defaults) {
        composer.open(new UiNode("board", null)).modifier = modifier;
        for (int row = 0; row < 8; row++) {
            StringBuilder line = new StringBuilder().append(flipped ? row + 1 : 8 - row).append(' ');
            for (int col = 0; col < 8; col++) {
                int square = flipped ? 63 - (row * 8 + col) : row * 8 + col;
                char piece = board.charAt(square);
                boolean opponent = flipped ? Character.isUpperCase(piece) : Character.isLowerCase(piece);
                line.append(highlighted.contains(square) ? '*' : unrecognised.contains(square) ? '?' : ' ')
                        .append(piece)
                        .append(opponentUpsideDown && opponent ? '~' : ' ');
            }
            composer.emit(new UiNode("line", line.toString().stripTrailing()));
        }
        composer.emit(new UiNode("line", flipped ? "   h  g  f  e  d  c  b  a" : "   a  b  c  d  e  f  g  h"));
        composer.close();
    }
}
