/*
 * Closes the download-maps screen on click by finishing its activity, which returns the user to
 * the screen beneath it.
 */
package app.ui2;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.DownloadMapsActivity;

public final class DownloadMapsCloseListener implements View.OnClickListener {
    public final DownloadMapsActivity activity;

    public DownloadMapsCloseListener(DownloadMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
