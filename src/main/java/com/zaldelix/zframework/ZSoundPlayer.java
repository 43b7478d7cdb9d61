/*
 * Owns a SoundPool of up to 16 music-stream sounds; suspendForce and resumeForce pause and restore
 * all of its streams together.
 */
package com.zaldelix.zframework;

import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays the game's sounds from the assets.
 */
public class ZSoundPlayer {
    protected AssetManager assets;
    protected SoundPool soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);

    public ZSoundPlayer(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * Pauses every sound that plays, while an ad covers the game.
     */
    public void suspendForce() {
        soundPool.autoPause();
    }

    public void resumeForce() {
        // Resumes only the streams that autoPause paused.
        soundPool.autoResume();
    }
}
