/*
 * Loads the map downloader asynchronously from the shared map engine, then reads the installed
 * regions and requests the downloadable catalogue in US English. When the catalogue arrives it is
 * stored and, if the map view sits in the download screen, copied into that screen's list. Fields
 * start as empty lists or null and are filled only by these callbacks, so readers before then see
 * empty results.
 */
package app.ui.navigation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.ActivityHelper;
import app.ui3.RegionAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.route.navigation.activity.DownloadMapsActivity;
import com.google.android.material.snackbar.Snackbar;
import com.here.sdk.core.LanguageCode;
import com.here.sdk.core.engine.SDKNativeEngine;
import com.here.sdk.maploader.InstalledRegion;
import com.here.sdk.maploader.MapDownloader;
import com.here.sdk.maploader.MapDownloaderTask;
import com.here.sdk.maploader.MapLoaderException;
import com.here.sdk.maploader.Region;
import com.here.sdk.mapview.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline-map state shared by the download screens: the map downloader, the catalogue of
 * downloadable regions, the installed regions and the running download tasks. Made when the map
 * scene has loaded; once the catalogue arrives, the region list of the download screen shows it.
 */
public final class DownloadState {
    public final MapView mapView;
    /**
     * Null until the engine callback runs; code that starts downloads must wait for it.
     */
    public MapDownloader mapDownloader;
    public List<Region> downloadableRegions = new ArrayList<>();
    public List<InstalledRegion> installedRegions = new ArrayList<>();
    public final ArrayList<MapDownloaderTask> downloadTasks = new ArrayList<>();
    public Snackbar snackbar;
    public ProgressDialog progressDialog;

    public DownloadState(MapView mapView) {
        this.mapView = mapView;
        // One snackbar is made up front and reused, with its text replaced for each message.
        snackbar = Snackbar.make(mapView, "", Snackbar.LENGTH_LONG);
        MapDownloader.fromEngineAsync(SDKNativeEngine.getSharedInstance(), downloader -> {
            mapDownloader = downloader;
            try {
                // If reading fails, the error is logged, the empty list stays, and the catalogue
                // request below still runs.
                installedRegions = downloader.getInstalledRegions();
            } catch (MapLoaderException e) {
                Log.e("DownloadState", "Installed regions: " + e.error);
            }
            downloader.getDownloadableRegions(LanguageCode.EN_US, (error, regions) -> {
                // On error the message is shown and the method returns, so downloadableRegions
                // stays empty and the screen's list is not filled.
                if (error != null) {
                    snackbar.setText("Downloading regions list failed: " + error.name());
                    snackbar.show();
                    return;
                }
                downloadableRegions = regions;
                showRegions(mapView.getContext());
            });
        });
    }

    /** The catalogue's top regions in the download screen's list, then its installed list. */
    private void showRegions(Context context) {
        // Any other context, such as a different activity, leaves the list untouched.
        if (!(context instanceof DownloadMapsActivity)) {
            return;
        }
        DownloadMapsActivity activity = (DownloadMapsActivity) context;
        // The activity's list is cleared before the copy, so a repeated call does not duplicate
        // regions.
        activity.regions.clear();
        activity.regions.addAll(downloadableRegions);
        RecyclerView regionsList = activity.findViewById(R.id.region_rv);
        regionsList.setLayoutManager(new LinearLayoutManager(activity));
        regionsList.setAdapter(new RegionAdapter(activity, activity.regions));
        ActivityHelper.hideDialog(activity.helper);
        activity.onActivityResult(123, Activity.RESULT_OK, null);
    }

    /** The region of that name anywhere in the catalogue, or null. */
    public final Region findRegion(String name) {
        return findRegion(downloadableRegions, name);
    }

    private static Region findRegion(List<Region> regions, String name) {
        // Depth-first: a region is checked before its children, and the first match in catalogue
        // order wins; an empty catalogue gives null.
        for (Region region : regions) {
            if (region.name.equals(name)) {
                return region;
            }
            if (region.childRegions != null) {
                Region found = findRegion(region.childRegions, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
