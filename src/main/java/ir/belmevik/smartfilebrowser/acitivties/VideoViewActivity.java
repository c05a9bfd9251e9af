/*
 * Plays a local video file whose path comes from EXTRA_VIDEO_PATH. onCreate binds the views, sets
 * the source and wires the listeners. The pause click, video taps and playback completion switch
 * the visibility of the play button, the pause button and the controls bar. play starts or resumes
 * the underlying video view.
 */
package ir.belmevik.smartfilebrowser.acitivties;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import ir.belmevik.smartfilebrowser.customClasses.MyVideoView;

/**
 * Plays a video picked in the browser's gallery. playButton is the play button over the video,
 * pauseButton the pause button and controlsBar the bar holding it; after play is tapped the bar
 * hides itself (androidx.activity.HideVideoControlsRunnable).
 */
public class VideoViewActivity extends AppCompatActivity {
    public static final String EXTRA_VIDEO_PATH = "sfb_video_path";

    public MyVideoView videoView;
    public View controlsBar;
    public View pauseButton;
    public View playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bmobile.order.R.layout.sfb_activity_video_view);
        videoView = findViewById(com.bmobile.order.R.id.sfb_videoView);
        controlsBar = findViewById(com.bmobile.order.R.id.sfb_videoControls);
        pauseButton = findViewById(com.bmobile.order.R.id.sfb_btnPause);
        playButton = findViewById(com.bmobile.order.R.id.sfb_btnPlay);
        String path = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // With no path the view gets no source.
        if (path != null) {
            videoView.setVideoURI(Uri.fromFile(new File(path)));
        }
        // The play button's behaviour comes from ActionClickListener kind 5 bound to this
        // activity.
        playButton.setOnClickListener(new ActionClickListener(5, this));
        pauseButton.setOnClickListener(v -> {
            videoView.pause();
            // After pausing only play is offered, so one button of the pair is visible at a time.
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        });
        // Tapping the video shows the controls bar when it is hidden and hides it when it is
        // shown.
        videoView.setOnClickListener(v -> controlsBar.setVisibility(controlsBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // At the end the controls are brought back with play offered, so the video can be started
        // again.
        videoView.setOnCompletionListener(mp -> {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            controlsBar.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Starts or resumes playback.
     */
    public final void play() {
        videoView.start();
    }
}
