/*
 * Plays one post video from Constant.BASE_URL plus the "imgUrl" extra, the same extra name the
 * image viewer uses, with standard playback controls.
 */
package com.ixbetec.navratri;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

public class ViewVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        VideoView videoView = findViewById(R.id.video);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(Constant.BASE_URL + getIntent().getStringExtra("imgUrl")));
        // Playback begins once the VideoView has prepared the stream; no further call is needed.
        videoView.start();
    }
}
