/*
 * Lists the files found in the app-specific Documents directory as GPX tracks in a RecyclerView,
 * with this activity as the item listener. When there are no entries, the list is hidden and the
 * "no tracks" label is shown instead. The progress dialog brackets the listing, which runs
 * synchronously inside onCreate.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.TracksAdapter;
import app.nav.ActivityHelper;
import app.listener.TrackItemListener;

import app.signin.BaseActivity;
import com.bmobile.order.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GpxTracksActivity extends BaseActivity implements TrackItemListener {
    public RecyclerView tracksList;
    public TextView emptyLabel;
    public ActivityHelper helper;
    public final ArrayList<File> tracks = new ArrayList();

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gpx_tracks);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle("GPX Tracks");
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().show();
        this.tracksList = this.findViewById(R.id.tracksRV);
        this.emptyLabel = this.findViewById(R.id.noTracksFoundTV);
        this.helper = new ActivityHelper(this);
        // The dialog stays up only while the directory is read on the main thread, and it is
        // hidden at the end of onCreate on both branches.
        ActivityHelper.showDialog(this.helper);
        // getExternalFilesDir may return null when external storage is unavailable, and that case
        // is also treated as no tracks.
        File documentsDir = this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        ArrayList<File> trackFiles = this.tracks;
        // listFiles returns every entry, subdirectories included, in no guaranteed order. A null
        // from listFiles, for example when the path is not a directory, adds nothing.
        trackFiles.addAll(documentsDir != null && documentsDir.listFiles() != null ? Arrays.asList(documentsDir.listFiles()) : new ArrayList());
        // The adapter and layout manager are set only when there is at least one file. On the
        // empty path the RecyclerView has no adapter and is simply hidden.
        if (!trackFiles.isEmpty()) {
            this.tracksList.setLayoutManager(new LinearLayoutManager(this));
            this.tracksList.setHasFixedSize(true);
            TracksAdapter adapter = new TracksAdapter(trackFiles, this);
            this.tracksList.setAdapter(adapter);
            this.tracksList.setVisibility(View.VISIBLE);
            this.emptyLabel.setVisibility(View.GONE);
        } else {
            this.tracksList.setVisibility(View.GONE);
            this.emptyLabel.setVisibility(View.VISIBLE);
        }

        ActivityHelper.hideDialog(this.helper);
    }
}
