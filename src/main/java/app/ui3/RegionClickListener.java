/*
 * Turns a tap anywhere inside a row of the download screen's region list into that row's Region.
 * It then looks up the same region in the activity's regions list and passes that index to
 * onUpdated. Nothing happens when the view is not inside a RecyclerView, the context is not
 * DownloadMapsActivity, the row has no adapter position, or the region is missing from the
 * activity's list.
 */
package app.ui3;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.arcomdriver.route.navigation.activity.DownloadMapsActivity;
import com.here.sdk.maploader.Region;

/**
 * A tap on a region row of the download screen: a region with child regions opens them (the
 * screen's onUpdated); a leaf region does nothing here.
 */
public final class RegionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        View item = view;
        ViewParent parent = view.getParent();
        // Climbs to the direct child of the RecyclerView, because getChildAdapterPosition only
        // accepts the row view; a tap on a label nested two levels deep climbs twice.
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            item = (View) parent;
            parent = parent.getParent();
        }
        if (!(parent instanceof RecyclerView) || !(view.getContext() instanceof DownloadMapsActivity)) {
            return;
        }
        RecyclerView list = (RecyclerView) parent;
        int position = list.getChildAdapterPosition(item);
        RegionAdapter adapter = (RegionAdapter) list.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        Region region = adapter.regions.get(position);
        DownloadMapsActivity activity = (DownloadMapsActivity) view.getContext();
        // indexOf matches by equals, so the index is taken in the activity's list, which can
        // differ from the adapter position.
        int index = activity.regions.indexOf(region);
        if (index >= 0 && region.childRegions != null && !region.childRegions.isEmpty()) {
            activity.onUpdated(index);
        }
    }
}
