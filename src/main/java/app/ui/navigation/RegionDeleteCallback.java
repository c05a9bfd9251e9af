/*
 * Handles the end of a region deletion. It reports success or failure in the shared snackbar,
 * refreshes the installed-region list in DownloadState on success, and has the adapter redraw the
 * row at the position captured when the callback was made.
 */
package app.ui.navigation;

import android.util.Log;

import app.ui3.DownloadRegionAdapter;

import com.here.sdk.maploader.DeletionCallback;
import com.here.sdk.maploader.MapLoaderError;
import com.here.sdk.maploader.MapLoaderException;
import com.here.sdk.maploader.Region;
import com.here.sdk.maploader.RegionId;

import java.util.List;

/** End of deleting one installed region: the installed regions are read again and its row redrawn. */
public final class RegionDeleteCallback implements DeletionCallback {
    public final DownloadState state;
    public final Region region;
    public final DownloadRegionAdapter adapter;
    public final int position;

    public RegionDeleteCallback(DownloadState state, Region region, DownloadRegionAdapter adapter, int position) {
        this.state = state;
        this.region = region;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCompleted(MapLoaderError error, List<RegionId> deletedRegionIds) {
        if (error != null) {
            state.snackbar.setText("Deleting " + region.name + " failed: " + error.name());
        } else {
            // Reading the installed regions can fail; the failure is only logged, the previous
            // list stays in state and the success message is still shown.
            try {
                state.installedRegions = state.mapDownloader.getInstalledRegions();
            } catch (MapLoaderException e) {
                Log.e("RegionDeleteCallback", "Installed regions: " + e.error);
            }
            state.snackbar.setText(region.name + " deleted.");
        }
        state.snackbar.show();
        adapter.notifyItemChanged(position);
    }
}
