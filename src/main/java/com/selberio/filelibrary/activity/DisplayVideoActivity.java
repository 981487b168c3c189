package com.selberio.filelibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.selberio.user.R;

/**
 * 视频播放（本地路径或网络地址），使用系统 VideoView + MediaController
 * 启动参数：path 视频地址，title 标题（可为空）
 */
public class DisplayVideoActivity extends AppCompatActivity {

    public static final String KEY_PATH = "path";
    public static final String KEY_TITLE = "title";
    private static final String KEY_PLAY_POSITION = "play_position";

    private VideoView mVideoView;
    private TextView mTvStatus;
    //暂停时记录的播放位置
    private int mPosition;

    public static void start(Context context, String path, String title) {
        if (context == null) return;
        Intent intent = new Intent(context, DisplayVideoActivity.class);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(KEY_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_video);
        mVideoView = findViewById(R.id.display_video_view);
        mTvStatus = findViewById(R.id.display_video_status);
        TextView tvTitle = findViewById(R.id.display_video_title);

        String path = getIntent().getStringExtra(KEY_PATH);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt(KEY_PLAY_POSITION, 0);
        }
        if (TextUtils.isEmpty(path)) {
            showError();
            return;
        }

        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        mVideoView.setOnPreparedListener(mp -> {
            mTvStatus.setVisibility(View.GONE);
            if (mPosition > 0) {
                mVideoView.seekTo(mPosition);
            }
            mVideoView.start();
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            showError();
            return true;
        });
        mTvStatus.setText(R.string.file_display_loading);
        mTvStatus.setVisibility(View.VISIBLE);
        if (path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("content://") || path.startsWith("file://")) {
            mVideoView.setVideoURI(Uri.parse(path));
        } else {
            mVideoView.setVideoPath(path);
        }
    }

    private void showError() {
        mTvStatus.setText(R.string.display_video_error);
        mTvStatus.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PLAY_POSITION, mPosition);
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
