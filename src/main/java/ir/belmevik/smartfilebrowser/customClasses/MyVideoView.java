/*
 * Video view that sizes itself from the video's own dimensions and rotation: setVideoURI reads
 * them from the file's metadata into the public fields before handing the URI to VideoView, and
 * onMeasure scales them to the space the parent offers. Until setVideoURI runs, the fields are 0
 * and the view measures as 0 by 0.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    public int videoWidth;
    public int videoHeight;
    public int videoRotation;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec's size when it is AT_MOST or EXACTLY and falls back to the
        // video's own size when unspecified.
        double wid = (double)getDefaultSize(videoWidth, widthMeasureSpec);
        double hei = (double)getDefaultSize(videoHeight, heightMeasureSpec);
        double vWidth;
        double vHeight;
        if(Math.abs(videoRotation ) == 90 || Math.abs(videoRotation) == 270){
            vHeight = videoWidth;
            vWidth = videoHeight;
        }else{
            vHeight = (double)videoHeight;
            vWidth = (double)videoWidth;
        }
        double scale = 1.0;
        // Example: a 1920x1080 video with rotation 0 and 1080 px of available width gets scale
        // 1080/1920 = 0.5625 and measures 1080 by 607; if either dimension is 0 the scale stays 1.
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth >= videoHeight) {
                scale = wid / vWidth;
            } else {
                scale = hei / vHeight;
            }
        }
        double scaledWidth = vWidth * scale;
        double scaledHeight = vHeight * scale;
        setMeasuredDimension((int) (scaledWidth), (int) (scaledHeight));
    }

    @Override
    public void setVideoURI(Uri uri) {
        //get video width and height before start the video
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(getContext(), uri);
        String height = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String rotationStr= retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        int rotation;
        // If any of the three values is missing, the display's pixel size is used as the video
        // size and rotation is taken as 0; present values go through Integer.parseInt.
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height) || TextUtils.isEmpty(rotationStr)) {
            // Unable to recover width and height info. Display video in a default size.
            DisplayMetrics metrics = getContext().getResources()
                    .getDisplayMetrics();
            videoWidth = metrics.widthPixels;
            videoHeight = metrics.heightPixels;
            rotation = 0;
        }else {
            videoWidth = Integer.parseInt(width);
            videoHeight = Integer.parseInt(height);
            rotation = Integer.parseInt(rotationStr);
        }
        videoRotation = rotation;
        super.setVideoURI(uri);
    }
}
