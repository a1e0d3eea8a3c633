package unnamed;

import com.geromey.chessconnect.R;

/** The sounds of the game: check, mate and stalemate, each with its sound file. */
public enum BoardSound {
    CHECK(R.raw.check),
    CHECKMATE(R.raw.checkmate),
    STALEMATE(R.raw.stalemate);

    public final int resource;

    BoardSound(int resource) {
        this.resource = resource;
    }
}
