/*
 * Tracks one region download and reflects it in the region list and the shared snackbar. Creating
 * the callback puts the region into the adapter's selected collection and redraws its row;
 * completion takes it out again, refreshes the installed regions on success and redraws the row.
 * Progress, pause and resume only change the snackbar text, and the first progress or completion
 * call closes the progress dialog held in DownloadState.
 */
package app.ui.navigation;

import android.util.Log;

import app.ui3.DownloadRegionAdapter;

import com.here.sdk.maploader.DownloadRegionsStatusListener;
import com.here.sdk.maploader.MapLoaderError;
import com.here.sdk.maploader.MapLoaderException;
import com.here.sdk.maploader.Region;
import com.here.sdk.maploader.RegionId;

import java.util.List;

/**
 * Progress of one region's download: the region is marked pending (its row offers cancel) until
 * the download ends, then the installed regions are read again and its row is redrawn.
 */
public final class RegionDownloadCallback implements DownloadRegionsStatusListener {
    public final DownloadState state;
    public final Region region;
    public final DownloadRegionAdapter adapter;
    public final int position;

    public RegionDownloadCallback(DownloadState state, Region region, DownloadRegionAdapter adapter, int position) {
        this.state = state;
        this.region = region;
        this.adapter = adapter;
        this.position = position;
        // The contains check keeps the region in the collection only once, even if a second
        // callback is made for it.
        if (!adapter.selected.contains(region)) {
            adapter.selected.add(region);
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public final void onDownloadRegionsComplete(MapLoaderError error, List<RegionId> regionIds) {
        dismissProgress();
        adapter.selected.remove(region);
        if (error != null) {
            state.snackbar.setText("Download of " + region.name + " failed: " + error.name());
        } else {
            try {
                state.installedRegions = state.mapDownloader.getInstalledRegions();
            } catch (MapLoaderException e) {
                Log.e("RegionDownloadCallback", "Installed regions: " + e.error);
            }
            state.snackbar.setText(region.name + " downloaded.");
        }
        state.snackbar.show();
        adapter.notifyItemChanged(position);
    }

    @Override
    public final void onProgress(RegionId regionId, int percentage) {
        // Calling this on every progress update is harmless after the first, because
        // dismissProgress only acts while the dialog is still showing.
        dismissProgress();
        state.snackbar.setText("Downloading " + region.name + ": " + percentage + "%");
        state.snackbar.show();
    }

    @Override
    public final void onPause(MapLoaderError error) {
        state.snackbar.setText("Download of " + region.name + " paused.");
        state.snackbar.show();
    }

    @Override
    public final void onResume() {
        state.snackbar.setText("Download of " + region.name + " resumed.");
        state.snackbar.show();
    }

    /**
     * State may hold no dialog at all, hence the null check before isShowing.
     */
    private void dismissProgress() {
        if (state.progressDialog != null && state.progressDialog.isShowing()) {
            state.progressDialog.dismiss();
        }
    }
}
