/*
 * Handles a row's delete icon by deleting the track file at the bound position from storage and
 * from the activity's track list, then redrawing the list.
 */
package app.ui3;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.GpxTracksActivity;

import java.io.File;

public final class DeleteTrackListener implements View.OnClickListener {
    public final TracksAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        TracksAdapter tracksAdapter = this.adapter;
        // The adapter's callback must be a GpxTracksActivity or the cast throws; the file is taken
        // from that activity's track list.
        GpxTracksActivity activity = (GpxTracksActivity) tracksAdapter.callback;
        File file = activity.tracks.get(this.position);
        // A null entry leaves both storage and the list untouched.
        if (file != null) {
            file.delete();
            activity.tracks.remove(this.position);
            tracksAdapter.notifyDataSetChanged();
        }
    }

    public DeleteTrackListener(TracksAdapter tracksAdapter, int i) {
        this.adapter = tracksAdapter;
        this.position = i;
    }
}
