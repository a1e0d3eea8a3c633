package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import java.util.EnumMap;
import java.util.Map;

/** Plays the game's sounds through a SoundPool loaded once with each sound file. */
public final class SoundPlayer {
    private final SoundPool pool;
    /**
     * Maps each sound to the id that SoundPool.load returned for it, which play later needs.
     */
    private final Map<BoardSound, Integer> sounds = new EnumMap<>(BoardSound.class);

    public SoundPlayer(Context context) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // No more than two streams play at once.
        pool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
        for (BoardSound sound : BoardSound.values()) {
            // SoundPool.load returns the id at once and decodes in the background, so a play made
            // before loading has finished may be silent.
            sounds.put(sound, pool.load(context, sound.resource, 1));
        }
    }

    public void play(BoardSound sound) {
        // Plays at full left and right volume, with priority 1, no loop and normal rate.
        pool.play(sounds.get(sound), 1f, 1f, 1, 0, 1f);
    }

    public void release() {
        pool.release();
    }
}
