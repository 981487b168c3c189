/*
 * Plays a video from the path or URL passed as an intent extra, using the system media controller,
 * and shows the title extra above it. Playback starts by itself once the source is prepared. On a
 * playback error a status line shows an error text.
 */
package com.selberio.filelibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.selberio.user.R;

/**
 * 视频播放，使用系统 VideoView + MediaController
 * 启动参数：path 视频地址，title 标题
 */
public class DisplayVideoActivity extends AppCompatActivity {

    private VideoView mVideoView;

    public static void start(Context context, String path, String title) {
        context.startActivity(new Intent(context, DisplayVideoActivity.class).putExtra("path", path).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_video);
        mVideoView = findViewById(R.id.display_video_view);
        TextView tvStatus = findViewById(R.id.display_video_status);
        ((TextView) findViewById(R.id.display_video_title)).setText(getIntent().getStringExtra("title"));

        mVideoView.setMediaController(new MediaController(this));
        // Starts as soon as the source is prepared, so the user does not have to press play.
        mVideoView.setOnPreparedListener(mp -> mVideoView.start());
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            tvStatus.setText(R.string.display_video_error);
            // Returning true marks the error as handled, so the default error dialog does not
            // appear and only the status text changes.
            return true;
        });
        // Set last, so both listeners are in place before loading begins.
        mVideoView.setVideoPath(getIntent().getStringExtra("path"));
    }
}
