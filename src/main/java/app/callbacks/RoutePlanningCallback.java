/*
 * Handles the route planning request. A success hands the body text to WarehouseModuleParser on
 * the UI thread. A transport failure posts RoutePlanningNoOpRunnable.
 */
package app.callbacks;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.route.Activity_RoutePlanning;

import java.io.IOException;

public final class RoutePlanningCallback implements ResponseCallback {
    public final Activity_RoutePlanning activity;

    public RoutePlanningCallback(Activity_RoutePlanning activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // A failing status falls through with nothing posted, so the screen gets no callback and
        // no message.
        if (response.isSuccessful()) {
            String jsonString = response.body.string();
            WarehouseModuleParser warehouseModuleParser = new WarehouseModuleParser(this, jsonString);
            this.activity.runOnUiThread(warehouseModuleParser);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        RoutePlanningNoOpRunnable noOpRunnable = new RoutePlanningNoOpRunnable();
        this.activity.runOnUiThread(noOpRunnable);
    }
}
