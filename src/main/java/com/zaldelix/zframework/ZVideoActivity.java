/*
 * Shows a VideoView that fills the screen, starts the intent's video at once and finishes when
 * playback completes.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Full-screen video: plays the video that the intent's data names and closes when it ends.
 */
public class ZVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        // Set before start, so that even a very short video closes the screen.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        video.setVideoURI(getIntent().getData());
        setContentView(video);
        video.start();
    }
}
