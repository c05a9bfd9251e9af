/*
 * Lists the child regions of one region, which arrives as Gson JSON in the "region" extra. Each
 * row can drill into a child, start a download, cancel a pending download or delete an installed
 * region. allRegions keeps the full child list, and visibleRegions is the filtered subset that the
 * search listener rebuilds through filterRegions. Every per-row action indexes visibleRegions or
 * the adapter's selected list by position. Downloads and deletes go through downloadState's
 * MapDownloader, and results are reported on its snackbar. onDestroy cancels every task listed in
 * downloadState.downloadTasks, and back returns RESULT_OK to the caller.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.DownloadRegionAdapter;
import app.ui2.DownloadRegionCloseListener;
import app.ui2.DownloadRegionSceneCallback;
import app.ui2.DownloadRegionSearchListener;
import app.ui.navigation.DownloadState;
import app.ui.navigation.RegionDeleteCallback;
import app.ui.navigation.RegionDownloadCallback;
import app.nav.ActivityHelper;
import app.nav.NavUtils;
import app.listener.IntEventListener;

import com.google.android.material.snackbar.Snackbar;
import com.here.sdk.maploader.MapDownloaderTask;
import com.here.sdk.maploader.Region;
import com.here.sdk.mapview.MapScheme;
import com.here.sdk.mapview.MapView;

import app.signin.BaseActivity;
import com.bmobile.order.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadRegionMapsActivity extends BaseActivity implements IntEventListener {
    public static final int NO_ACTION = 0;

    public MapView mapView;

    public DownloadState downloadState;

    public RecyclerView regionsList;

    public SearchView searchView;

    public AppCompatImageView closeButton;

    public ActivityHelper helper;

    public DownloadRegionAdapter regionAdapter;

    public Region parentRegion;

    /**
     * Holds this activity as the Context for the progress dialog and for hiding the keyboard in
     * onError.
     */
    public DownloadRegionMapsActivity activity;

    /**
     * visibleRegions backs the adapter and is cleared and refilled by filterRegions. allRegions is
     * set once in onCreate and never filtered.
     */
    public final ArrayList<Region> visibleRegions = new ArrayList();
    public final ArrayList<Region> allRegions = new ArrayList();

    /**
     * Maps region name to its running download task, so that onSelected can cancel by region. A
     * second download for the same name replaces the entry here. The earlier task stays in
     * downloadTasks, where onDestroy still cancels it.
     */
    private final Map<String, MapDownloaderTask> regionTasks = new HashMap<>();

    public void onDownloadMapClicked(View view) {
    }

    public void onCancelMapDownloadClicked(View view) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.mapView.onResume();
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
    public final void onDestroy() {
        DownloadState state = this.downloadState;
        // Every task in the shared list is cancelled before super.onDestroy. The snackbar reports
        // the count before the list is cleared, so the count shown is the number of tasks
        // cancelled.
        ArrayList tasks = state.downloadTasks;
        for (MapDownloaderTask task : (ArrayList<MapDownloaderTask>) tasks) {
            task.cancel();
        }

        String message = "Cancelled " + tasks.size() + " download tasks in list.";
        Snackbar snackbar = state.snackbar;
        snackbar.setText(message);
        snackbar.show();
        tasks.clear();
        super.onDestroy();
        this.mapView.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_region_maps);
        this.mapView = this.findViewById(R.id.map_view);
        this.mapView.onCreate(savedInstanceState);
        this.regionsList = this.findViewById(R.id.region_map_rv);
        this.closeButton = this.findViewById(R.id.closedialog);
        this.helper = new ActivityHelper(this);
        Gson converter = new Gson();
        Intent intent = this.getIntent();
        String json = intent.getStringExtra("region");
        // parentRegion's childRegions feed both lists, so a region with no children shows an empty
        // list.
        this.parentRegion = converter.fromJson(json, Region.class);
        this.activity = this;
        this.searchView = this.findViewById(R.id.search_product);
        ArrayList<Region> regions = this.visibleRegions;
        // The same child regions are added to both lists. The two lists are separate but share the
        // same Region objects.
        List<Region> childRegions = this.parentRegion.childRegions;
        if (childRegions == null) {
            childRegions = new ArrayList();
        }

        regions.addAll(childRegions);
        regions = this.allRegions;
        childRegions = this.parentRegion.childRegions;
        if (childRegions == null) {
            childRegions = new ArrayList();
        }

        regions.addAll(childRegions);
        // The progress dialog is shown before the scene loads. DownloadRegionSceneCallback is
        // handed this activity once the scene finishes.
        ActivityHelper.showDialog(this.helper);
        this.closeButton.setOnClickListener((new DownloadRegionCloseListener(this)));
        this.searchView.setOnQueryTextListener((new DownloadRegionSearchListener(this)));
        this.mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, (new DownloadRegionSceneCallback(this)));
    }

    @Override
    public final void onUpdated(int position) {
        // Drilling down opens another instance of this same activity with the child as its parent.
        // It uses startActivity, with no result code.
        Region region = this.visibleRegions.get(position);
        String json = new Gson().toJson(region);
        Intent intent = new Intent(this, DownloadRegionMapsActivity.class);
        intent.putExtra("region", json);
        this.startActivity(intent);
    }

    @Override
    public final void onSelected(int position) {
        ArrayList tasks = this.downloadState.downloadTasks;
        // The position is the region's index in the adapter's selected list (pending downloads),
        // and the task started for that region is cancelled.
        Region region = this.regionAdapter.selected.get(position);
        // Looking up by name means only tasks started by onError on this screen can be cancelled
        // here. If there is no entry, nothing happens.
        MapDownloaderTask task = this.regionTasks.remove(region.name);
        if (task != null) {
            task.cancel();
            tasks.remove(task);
        }
    }

    @Override
    public final void onRemoved(int position) {
        DownloadState state = this.downloadState;
        // The position indexes visibleRegions, so after a search it refers to the filtered list,
        // not to allRegions.
        Region region = this.visibleRegions.get(position);
        DownloadRegionAdapter adapter = this.regionAdapter;
        Snackbar snackbar = state.snackbar;
        if (state.mapDownloader == null) {
            snackbar.setText("MapDownloader instance not ready. Try again.");
            snackbar.show();
        } else {
            // The region is resolved by name through downloadState, and its regionId from that
            // lookup is what gets deleted.
            Region found = state.findRegion(region.name);
            if (found != null) {
                List regionIds = Collections.singletonList(found.regionId);
                Log.d("HERE_TEST", "Region " + region.name + " start delete");
                state.mapDownloader.deleteRegions(regionIds, new RegionDeleteCallback(state, region, adapter, position));
            } else {
                String message = "Error: The " + region.name + " region was not found. Click 'Regions' first.";
                snackbar.setText(message);
                snackbar.show();
            }
        }
    }

    @Override
    public final void onError(int position) {
        DownloadState state = this.downloadState;
        DownloadRegionMapsActivity context = this.activity;
        Region region = this.visibleRegions.get(position);
        DownloadRegionAdapter adapter = this.regionAdapter;
        // The progress dialog is shown before the downloader check. It is therefore also shown
        // when the snackbar then reports an error.
        state.progressDialog = new ProgressDialog(context);
        state.progressDialog.setMessage("loading");
        state.progressDialog.show();
        NavUtils.hideKeyboard(context);
        Snackbar snackbar = state.snackbar;
        if (state.mapDownloader == null) {
            String message = "MapDownloader instance not ready. Try again.";
            snackbar.setText(message);
            snackbar.show();
        } else {
            Region found = state.findRegion(region.name);
            if (found != null) {
                List regionIds = Collections.singletonList(found.regionId);
                // The task is kept in two places: downloadState.downloadTasks, for cancel-all in
                // onDestroy, and regionTasks, for cancelling one region in onSelected.
                MapDownloaderTask task = state.mapDownloader.downloadRegions(regionIds, new RegionDownloadCallback(state, region, adapter, position));
                state.downloadTasks.add(task);
                this.regionTasks.put(region.name, task);
            } else {
                String message = "Error: The " + region.name + " region was not found. Click 'Regions' first.";
                snackbar.setText(message);
                snackbar.show();
            }
        }
    }

    public static void filterRegions(DownloadRegionMapsActivity activity, String query) {
        Log.e("downloaded items:", query);
        ArrayList<Region> visible = activity.visibleRegions;
        visible.clear();
        ArrayList<Region> all = activity.allRegions;

        // The rebuild walks allRegions in order with a case-insensitive substring match, so an
        // empty query restores every child. Example: query "GER" keeps "Germany" and also
        // "Algeria", because "algeria" contains "ger".
        for (int i = 0; i < all.size(); ++i) {
            String name = all.get(i).name;
            if (name.toLowerCase().contains(query.toLowerCase())) {
                Log.e("fetcheditem items", name);
                visible.add(all.get(i));
            }
        }

        // visibleRegions is filled in place, so the adapter only needs a refresh, not a new list.
        activity.regionAdapter.refresh();
    }

    @Override
    public final void onBackPressed() {
        // The caller refreshes its installed list when this screen closes.
        this.setResult(RESULT_OK);
        // No data Intent is attached, so the caller acts on the request code alone.
        this.finish();
    }
}
