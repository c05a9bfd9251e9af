/*
 * Sets up the region list once the region screen's map scene has loaded. The success path reuses
 * the DownloadState held in DownloadMapsActivity's static field and gives it a snackbar on this
 * map view. It then builds the region adapter over visibleRegions, makes the activity the
 * adapter's listener, attaches the adapter to the recycler view and hides the progress dialog. On
 * a map error, the code only logs the error.
 */
package app.ui2;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.nav.ActivityHelper;
import app.ui.navigation.DownloadState;
import app.ui3.DownloadRegionAdapter;

import com.example.arcomdriver.route.navigation.activity.DownloadMapsActivity;
import com.example.arcomdriver.route.navigation.activity.DownloadRegionMapsActivity;
import com.google.android.material.snackbar.Snackbar;
import com.here.sdk.mapview.MapError;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.mapview.MapView;

public final class DownloadRegionSceneCallback implements MapScene.LoadSceneCallback {
    public final DownloadRegionMapsActivity activity;

    public DownloadRegionSceneCallback(DownloadRegionMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadScene(MapError mapError) {
        if (mapError == null) {
            // This shares the DownloadState object that DownloadMapsActivity stored statically
            // when its own scene loaded, rather than creating a new one.
            this.activity.downloadState = DownloadMapsActivity.downloadState;
            DownloadState downloadState = this.activity.downloadState;
            MapView mapView = this.activity.mapView;
            // If the static state was never set, this call throws a NullPointerException before
            // the snackbar or the adapter is touched.
            downloadState.getClass();
            // Duration -1 is Snackbar.LENGTH_SHORT. The text starts empty.
            downloadState.snackbar = Snackbar.make(mapView, "", -1);
            DownloadRegionMapsActivity activity = this.activity;
            DownloadRegionAdapter adapter = new DownloadRegionAdapter(activity, activity.visibleRegions, this.activity.downloadState);
            this.activity.regionAdapter = adapter;
            this.activity.regionAdapter.listener = this.activity;
            this.activity.regionsList.setLayoutManager(new LinearLayoutManager(this.activity));
            this.activity.regionsList.setAdapter(this.activity.regionAdapter);
            ActivityHelper.hideDialog(this.activity.helper);
            return;
        }
        // On this path the progress dialog is not hidden and no adapter is attached, so the list
        // stays empty.
        int i = DownloadRegionMapsActivity.NO_ACTION;
        Log.d("DownloadRegionMapsActivity", "Loading map failed: mapErrorCode: " + mapError.name());
    }
}
