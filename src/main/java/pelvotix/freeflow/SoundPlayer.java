/*
 * Loads five raw sound resources into a SoundPool when it is constructed and plays them by
 * resource id. The map links each resource id to the sample id that load returned, so
 * playShortResource accepts only those five ids. release must be the last call, because it nulls
 * the pool.
 */
package pelvotix.freeflow;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * A class for playing pre-loaded raw sound sources using SoundPool API.
 */
public class SoundPlayer {

    /**
     * for playing short sounds
     */
    private SoundPool mShortPlayer = null;

    private HashMap<Integer, Integer> mSounds = new HashMap<Integer, Integer>();

    public SoundPlayer(Activity pContext) {
        // The pool can mix up to four sounds at once on the music stream.
        mShortPlayer = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

        mSounds.put(R.raw.in,
                mShortPlayer.load(pContext, R.raw.in, 1));

        mSounds.put(R.raw.out,
                mShortPlayer.load(pContext, R.raw.out, 1));

        mSounds.put(R.raw.pipe_completed,
                mShortPlayer.load(pContext, R.raw.pipe_completed, 1));

        mSounds.put(R.raw.level_enter,
                mShortPlayer.load(pContext, R.raw.level_enter, 1));

        mSounds.put(R.raw.level_completed,
                mShortPlayer.load(pContext, R.raw.level_completed, 1));
    }

    public void playShortResource(int piResource) {
        // For any id that was not loaded, get returns null, and unboxing that null into an int
        // throws.
        int iSoundId = mSounds.get(piResource);
        mShortPlayer.play(iSoundId, 0.99f, 0.99f, 0, 0, 1);
    }

    public void release() {
        // Cleanup
        mShortPlayer.release();
        mShortPlayer = null;
    }

}
