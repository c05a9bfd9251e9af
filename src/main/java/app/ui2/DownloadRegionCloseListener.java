/*
 * Closes the region-download screen on click by finishing its activity, which returns the user to
 * the previous screen.
 */
package app.ui2;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.DownloadRegionMapsActivity;

public final class DownloadRegionCloseListener implements View.OnClickListener {
    public final DownloadRegionMapsActivity activity;

    public DownloadRegionCloseListener(DownloadRegionMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
