/*
 * Shows a map together with the list of map regions already installed on the device, and hands a
 * chosen region to DownloadRegionMapsActivity. onCreate first creates the shared HERE SDK engine,
 * then inflates the layout and wires search and close listeners. It loads the map scene only when
 * both location permissions are granted, either right away or after the request with code 2
 * returns. Selecting an entry through onUpdated serializes that region from regions to JSON and
 * starts the child screen with request code 123. When the child returns, onActivityResult reads
 * the static downloadState and rebuilds the visible installed list from regions whose status is
 * INSTALLED. onDestroy disposes the shared engine and clears it.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.RegionAdapter;
import app.ui2.DownloadMapsCloseListener;
import app.ui2.DownloadMapsSearchListener;
import app.ui2.MapCallbackDispatcher;
import app.ui.navigation.DownloadState;
import app.nav.ActivityHelper;
import app.listener.IntEventListener;

import com.google.android.material.snackbar.Snackbar;
import com.here.sdk.core.engine.SDKNativeEngine;
import com.here.sdk.core.engine.SDKOptions;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.maploader.InstalledRegion;
import com.here.sdk.maploader.InstalledRegionStatus;
import com.here.sdk.maploader.MapDownloader;
import com.here.sdk.maploader.MapLoaderException;
import com.here.sdk.maploader.Region;
import com.here.sdk.maploader.RegionId;
import com.here.sdk.mapview.MapScheme;
import com.here.sdk.mapview.MapView;
import com.here.sdk.routing.RoutingEngine;

import androidx.core.app.ActivityCompat;
import app.signin.BaseActivity;
import com.bmobile.order.R;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DownloadMapsActivity extends BaseActivity implements IntEventListener {
    /**
     * Static, so it is shared by reference with any code that sets it. onActivityResult does
     * nothing when it is null.
     */
    public static DownloadState downloadState;

    public MapView mapView;

    public RecyclerView installedRegionsList;

    public TextView downloadedMapsLabel;

    public SearchView searchView;

    public AppCompatImageView closeButton;

    public ActivityHelper helper;

    public RegionAdapter regionAdapter;

    /**
     * The catalog region tree. onUpdated indexes into it by adapter position, and onActivityResult
     * searches it with findRegion. This class only reads it.
     */
    public final ArrayList<Region> regions = new ArrayList();

    /**
     * The flat, childless copies shown in installedRegionsList. The list is cleared and refilled
     * on each result from request 123, and the adapter is pointed at this same list.
     */
    public final ArrayList installedRegions = new ArrayList();

    public void onDownloadMapClicked(View view) {
    }

    public void onCancelMapDownloadClicked(View view) {
    }

    public void onSearchPlaceClicked(View view) {
    }

    public void onDownloadListClicked(View view) {
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The shared engine made in onCreate is disposed and unset here, so a later onCreate can
        // call makeSharedInstance again. This happens after super.onDestroy and before the MapView
        // is destroyed.
        SDKNativeEngine sdkNativeEngine = SDKNativeEngine.getSharedInstance();
        if (sdkNativeEngine != null) {
            sdkNativeEngine.dispose();
            SDKNativeEngine.setSharedInstance(null);
        }
        this.mapView.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        this.mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared SDK engine is created before setContentView inflates the layout that holds
        // the MapView. A failure aborts onCreate with a RuntimeException carrying the SDK error.
        SDKOptions sdkOptions = new SDKOptions("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        try {
            SDKNativeEngine.makeSharedInstance(this, sdkOptions);
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of HERE SDK failed: " + e.error);
        }
        try {
            // The engine is built and then dropped. Only its construction matters here, because an
            // InstantiationErrorException aborts onCreate.
            new RoutingEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of RoutingEngine failed: " + e.error);
        }
        setContentView(R.layout.activity_download_maps);
        this.mapView = this.findViewById(R.id.map_view);
        this.mapView.onCreate(savedInstanceState);
        RecyclerView regionsList = this.findViewById(R.id.region_rv);
        this.installedRegionsList = this.findViewById(R.id.installed_region_rv);
        this.downloadedMapsLabel = this.findViewById(R.id.downloadedMapsTV);
        this.closeButton = this.findViewById(R.id.closedialog);
        this.helper = new ActivityHelper(this);
        this.searchView = this.findViewById(R.id.search_product);
        this.closeButton.setOnClickListener((new DownloadMapsCloseListener(this)));
        this.searchView.setOnQueryTextListener((new DownloadMapsSearchListener(this)));
        // Only fine location is checked here. When it is missing, it is requested with code 2 and
        // the scene is left unloaded until onRequestPermissionsResult. When fine is granted but
        // coarse is not, neither branch loads the scene.
        int fineLocationResult = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        ArrayList<String> missingPermissions = new ArrayList();
        if (fineLocationResult != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.ACCESS_FINE_LOCATION");
            if (!missingPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]), 2);
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // MapCallbackDispatcher receives this activity as its context and 0 as its first
            // argument.
            this.mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, (new MapCallbackDispatcher(0, this)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The scene loads only for request code 2 and only if both permissions are granted now. It
        // reads the live permission state rather than grantResults.
        if (requestCode == 2
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            this.mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, (new MapCallbackDispatcher(0, this)));
        }
    }

    @Override
    public final void onUpdated(int position) {
        // The position indexes regions, the full catalog list. The region is sent as Gson JSON
        // under "region", and 123 is the request code onActivityResult matches.
        Region region = this.regions.get(position);
        String json = new Gson().toJson(region);
        Intent intent = new Intent(this, DownloadRegionMapsActivity.class);
        intent.putExtra("region", json);
        this.startActivityForResult(intent, 123);
    }

    @Override
    public final void onRemoved(int position) {
    }

    @Override
    public final void onSelected(int position) {
    }

    @Override
    public final void onError(int position) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            // The static state is copied to a local once, so every later read in this method uses
            // that same snapshot.
            DownloadState state = downloadState;
            if (state != null) {
                MapDownloader mapDownloader = state.mapDownloader;
                if (mapDownloader == null) {
                    Snackbar snackbar = state.snackbar;
                    // Without a downloader the code does not return. It goes on with whatever
                    // installedRegions the state already holds.
                    snackbar.setText("MapDownloader instance not ready. Try again.");
                    snackbar.show();
                } else {
                    try {
                        // On MapLoaderException the previous installedRegions value stays in place
                        // and the list below is built from it.
                        state.installedRegions = mapDownloader.getInstalledRegions();
                    } catch (MapLoaderException e) {
                        e.printStackTrace();
                    }
                }
                List<InstalledRegion> allInstalled = state.installedRegions;
                ArrayList installed = this.installedRegions;
                installed.clear();
                // Only regions with status INSTALLED are shown. Any region in another status is
                // left out of the list and out of the count.
                ArrayList<InstalledRegion> completed = new ArrayList();
                for (InstalledRegion installedRegion : allInstalled) {
                    if (installedRegion.status == InstalledRegionStatus.INSTALLED) {
                        completed.add(installedRegion);
                    }
                }
                int visibility;
                // If nothing is installed, both the list and its label become GONE. The cleared
                // installed list is not handed to an existing adapter in that case.
                if (!completed.isEmpty()) {
                    for (InstalledRegion installedRegion : completed) {
                        // Show a flat copy of the matching catalog region without its children.
                        Region region = findRegion(this.regions, installedRegion.regionId);
                        Region copy = new Region(region.regionId);
                        copy.name = region.name;
                        copy.sizeOnDiskInBytes = region.sizeOnDiskInBytes;
                        copy.sizeOnNetworkInBytes = region.sizeOnNetworkInBytes;
                        installed.add(copy);
                    }
                    RegionAdapter adapter = this.regionAdapter;
                    // The adapter and layout manager are created on the first non-empty result.
                    // Later results reuse the adapter by swapping its regions list and calling
                    // refresh.
                    if (adapter == null) {
                        this.regionAdapter = new RegionAdapter(this, installed);
                        this.installedRegionsList.setLayoutManager(new LinearLayoutManager(this));
                        this.installedRegionsList.setHasFixedSize(true);
                        this.installedRegionsList.setAdapter(this.regionAdapter);
                    } else {
                        adapter.regions = installed;
                        adapter.refresh();
                    }
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                // The list and the "downloaded maps" label share one visibility, so they appear
                // and disappear together.
                this.installedRegionsList.setVisibility(visibility);
                this.downloadedMapsLabel.setVisibility(visibility);
            }
        }
    }

    // Depth-first search through the region tree for the region with the given id.
    public static Region findRegion(List regions, RegionId regionId) {
        // The search is pre-order, so a parent is tested before its children and the first match
        // wins. An empty or childless list yields null. Example: for [Europe{Germany}, Asia] and
        // Germany's id, Europe fails, its children are searched, and Germany is returned before
        // Asia is looked at.
        for (Region region : (List<Region>) regions) {
            // Regions are matched by the numeric id field alone, using primitive equality on id.
            if (region.regionId.id == regionId.id) {
                return region;
            }

            List<Region> childRegions = region.childRegions;
            if (childRegions != null) {
                Region found = findRegion(childRegions, regionId);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }
}
