package app.ui3;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.GpxTracksActivity;

import java.io.File;

/**
 * Deletes the file at the bound position from the activity's track list.
 */
public final class DeleteTrackListener implements View.OnClickListener {
    public final TracksAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        TracksAdapter tracksAdapter = this.adapter;
        // The callback must be a GpxTracksActivity; the position is the one captured at bind time.
        File file = ((GpxTracksActivity) tracksAdapter.callback).tracks.get(this.position);
        if (file != null) {
            file.delete();
        }
    }

    public DeleteTrackListener(TracksAdapter tracksAdapter, int i) {
        this.adapter = tracksAdapter;
        this.position = i;
    }
}
