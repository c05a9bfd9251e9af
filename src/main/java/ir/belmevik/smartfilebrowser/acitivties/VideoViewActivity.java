package ir.belmevik.smartfilebrowser.acitivties;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import ir.belmevik.smartfilebrowser.customClasses.MyVideoView;

/**
 * Plays a video picked in the browser's gallery. T is the play button over the video, R the pause
 * button and Q the bar holding it; after play is tapped the bar hides itself (androidx.activity.HideVideoControlsRunnable).
 */
public class VideoViewActivity extends AppCompatActivity {
    public static final String EXTRA_VIDEO_PATH = "sfb_video_path";

    public MyVideoView videoView;
    public View Q;
    public View R;
    public View T;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bmobile.order.R.layout.sfb_activity_video_view);
        videoView = findViewById(com.bmobile.order.R.id.sfb_videoView);
        Q = findViewById(com.bmobile.order.R.id.sfb_videoControls);
        R = findViewById(com.bmobile.order.R.id.sfb_btnPause);
        T = findViewById(com.bmobile.order.R.id.sfb_btnPlay);
        String path = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        if (path != null) {
            videoView.setVideoURI(Uri.fromFile(new File(path)));
        }
        T.setOnClickListener(new ActionClickListener(5, this));
        R.setOnClickListener(v -> {
            videoView.pause();
            R.setVisibility(View.GONE);
            T.setVisibility(View.VISIBLE);
        });
        videoView.setOnClickListener(v -> Q.setVisibility(Q.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        videoView.setOnCompletionListener(mp -> {
            R.setVisibility(View.GONE);
            T.setVisibility(View.VISIBLE);
            Q.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Starts or resumes playback.
     */
    public final void V() {
        videoView.start();
    }
}
