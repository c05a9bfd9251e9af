/*
 * Opens a map screen for GPX playback of the path passed in the "gpxFile" extra. It forwards the
 * MapView lifecycle calls and hands permission outcomes to a GpxPermissionCallback stored on
 * GpxPlayerHelper.dialog. onCreate collects every permission the package declares that is not yet
 * granted and requests them with code 42. If none are missing, it calls onPermissionGranted at
 * once. onRequestPermissionsResult reports granted only when every result for code 42 is granted,
 * and denied otherwise.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.here.sdk.mapview.MapView;

import app.ui2.GpxPermissionCallback;
import app.nav.GpxPlayerHelper;

import androidx.core.app.ActivityCompat;
import app.signin.BaseActivity;
import com.bmobile.order.R;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class GpxPlayerActivity extends BaseActivity {
    public static final int NO_ACTION = 0;
    public MapView mapView;
    public String gpxFile;
    public GpxPlayerHelper playerHelper;

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gpx_player);
        this.gpxFile = this.getIntent().getStringExtra("gpxFile");
        this.mapView = this.findViewById(R.id.map_view);
        this.mapView.onCreate(savedInstanceState);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle("GPX Player");
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().show();
        this.playerHelper = new GpxPlayerHelper(this);
        GpxPlayerHelper playerHelper = this.playerHelper;
        GpxPermissionCallback callback = new GpxPermissionCallback(this);
        // The callback is stored on the helper so that onRequestPermissionsResult can fetch it
        // back and report the outcome.
        playerHelper.dialog = callback;
        ArrayList<String> missingPermissions = new ArrayList();

        try {
            // 4096 requests the declared permissions of this package.
            String[] requestedPermissions = this.getPackageManager().getPackageInfo(this.getPackageName(), 4096).requestedPermissions;
            if (requestedPermissions != null) {
                // Each declared but ungranted permission is collected. Background location is
                // skipped below SDK 29, the level where it was introduced, so on older devices it
                // never blocks the granted path.
                for (String permission : requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                            && (Build.VERSION.SDK_INT >= 29
                            || !permission.equals("android.permission.ACCESS_BACKGROUND_LOCATION"))) {
                        missingPermissions.add(permission);
                    }
                }
            }
        } catch (Exception e) {
            // If reading package info fails, any permissions collected so far are still requested.
            // An empty list goes straight to onPermissionGranted.
            e.printStackTrace();
        }

        String[] permissions = missingPermissions.toArray(new String[0]);
        // This covers no declared permissions, a null requestedPermissions array, or all
        // permissions already granted.
        if (permissions.length == 0) {
            callback.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 42);
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GpxPlayerHelper helper = this.playerHelper;

        // An empty grantResults, as from an interrupted request, is ignored, so neither callback
        // method runs.
        if (helper.dialog != null && grantResults.length != 0 && requestCode == 42) {
            boolean permissionGranted = true;
            // AND-ing the results means a single refusal denies the whole request. Example:
            // results {GRANTED, DENIED} give true and then false, so onPermissionDenied runs.
            for (int permissionResult : grantResults) {
                permissionGranted &= permissionResult == PackageManager.PERMISSION_GRANTED;
            }

            GpxPermissionCallback callback = (GpxPermissionCallback) helper.dialog;
            if (permissionGranted) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied();
            }
        }

    }

    @Override
    public final void onDestroy() {
        this.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        this.mapView.onResume();
        super.onResume();
    }

    @Override
    public final void onPause() {
        this.mapView.onPause();
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        this.mapView.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }
}
