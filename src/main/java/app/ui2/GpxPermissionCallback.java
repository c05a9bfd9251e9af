/*
 * Acts on the result of the GPX screen's permission request. A grant loads the NORMAL_DAY map
 * scheme and hands the load result to a SearchResultCallback for the same activity. A denial only
 * logs an error, so no scene is loaded.
 */
package app.ui2;

import android.util.Log;


import app.nav.GpxPlayerHelper;

import com.example.arcomdriver.route.navigation.activity.GpxPlayerActivity;
import com.here.sdk.mapview.MapScheme;

public final class GpxPermissionCallback implements GpxPlayerHelper.DialogCallback {
    public final GpxPlayerActivity activity;

    public GpxPermissionCallback(GpxPlayerActivity activity) {
        this.activity = activity;
    }

    public void onPermissionDenied() {
        int i = GpxPlayerActivity.NO_ACTION;
        Log.e("GpxPlayerActivity", "Permissions denied by user.");
    }

    public void onPermissionGranted() {
        this.activity.mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, new SearchResultCallback(this.activity));
    }
}
