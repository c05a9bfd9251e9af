/*
 * Filters the region list both on every keystroke and on submit, passing the raw query to the
 * activity's static filterRegions. Returning true marks each event as handled by this listener.
 */
package app.ui2;

import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.route.navigation.activity.DownloadRegionMapsActivity;

public final class DownloadRegionSearchListener implements SearchView.OnQueryTextListener {
    public final DownloadRegionMapsActivity activity;

    public DownloadRegionSearchListener(DownloadRegionMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        DownloadRegionMapsActivity.filterRegions(this.activity, query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        DownloadRegionMapsActivity.filterRegions(this.activity, query);
        return true;
    }
}
