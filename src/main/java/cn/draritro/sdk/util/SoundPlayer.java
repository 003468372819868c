/*
 * Keeps one process-wide SoundPool with a single stream, bound to the application context rather
 * than the caller's. play only starts loading; when loading finishes with status 0 the listener
 * plays the sample once at full volume, and a failed load plays nothing. Each call to play loads
 * the resource anew.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays short alert sounds from raw resources.
 */
public class SoundPlayer implements SoundPool.OnLoadCompleteListener {
    private static SoundPlayer instance;
    private final Context context;
    private final SoundPool pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

    private SoundPlayer(Context context) {
        this.context = context.getApplicationContext();
        pool.setOnLoadCompleteListener(this);
    }

    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }

    /** Loads the sound and plays it once loaded. */
    public void play(int resId) {
        pool.load(context, resId, 1);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        }
    }
}
