/*
 * One click listener serves two adapters, picked by kind. Kind 0 treats the adapter as a
 * PhoneAdapter and passes the row position to its listener's onContactClick. Any other kind treats
 * it as a TracksAdapter whose callback is a GpxTracksActivity, and opens GpxPlayerActivity for the
 * track at that position. The kind must match the adapter's real type, or the cast throws
 * ClassCastException.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.arcomdriver.route.navigation.activity.GpxPlayerActivity;
import com.example.arcomdriver.route.navigation.activity.GpxTracksActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;

    public final int position;

    public final int kind;

    public ActionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int kind = this.kind;
        int pos = this.position;
        Object adapter = this.adapter;
        switch (kind) {
            default: {
                TracksAdapter tracksAdapter = (TracksAdapter) adapter;
                GpxTracksActivity act = (GpxTracksActivity) tracksAdapter.callback;

                Intent i = new Intent(act, GpxPlayerActivity.class);
                // The position was fixed when the row was bound and indexes the activity's tracks
                // list; only the file's name is passed, as the "gpxFile" extra.
                i.putExtra("gpxFile", act.tracks.get(pos).getName());
                act.startActivity(i);

                break;
            }
            case 0: {
                PhoneAdapter phoneAdapter = (PhoneAdapter) adapter;
                phoneAdapter.listener.onContactClick(pos);
                break;
            }
        }
    }
}
