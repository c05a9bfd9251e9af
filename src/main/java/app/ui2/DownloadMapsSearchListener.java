/*
 * Logs the query text on every change and on submit, and filters nothing. Both callbacks return
 * true, which tells the SearchView that the listener has handled the event, so the view takes no
 * default action of its own on submit.
 */
package app.ui2;

import androidx.appcompat.widget.SearchView;

import app.ui.navigation.DownloadState;

import com.example.arcomdriver.route.navigation.activity.DownloadMapsActivity;

public final class DownloadMapsSearchListener implements SearchView.OnQueryTextListener {
    public final DownloadMapsActivity activity;

    public DownloadMapsSearchListener(DownloadMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        DownloadState sDownloadState = DownloadMapsActivity.downloadState;
        this.activity.getClass();
        System.out.println("downloaded items:" + query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        DownloadState sDownloadState = DownloadMapsActivity.downloadState;
        this.activity.getClass();
        System.out.println("downloaded items:" + query);
        return true;
    }
}
