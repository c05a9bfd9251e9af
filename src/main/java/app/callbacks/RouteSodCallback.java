/*
 * Handles the start-of-day request on the Route SOD screen. A success hands the body text to
 * AddInspectionTask on the UI thread. A failing status posts SodServerErrorToastTask, which closes
 * the loading dialog and shows a 500 toast. A transport failure posts CancelAllRequestsRunnable.
 */
package app.callbacks;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.route.Activity_RouteSOD;
import com.example.arcomdriver.route.AddInspectionTask;

import java.io.IOException;

public final class RouteSodCallback implements ResponseCallback {
    public final Activity_RouteSOD activity;

    public RouteSodCallback(Activity_RouteSOD activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("SuccessAA---");
            String jsonString = response.body.string();
            // The body is read here so the UI-thread task receives a finished string.
            AddInspectionTask addInspectionTask = new AddInspectionTask(this, jsonString);
            this.activity.runOnUiThread(addInspectionTask);
        } else {
            SodServerErrorToastTask sodServerErrorToastTask = new SodServerErrorToastTask(this);
            this.activity.runOnUiThread(sodServerErrorToastTask);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // The IOException is not passed on; the runnable takes no arguments.
        CancelAllRequestsRunnable cancelAllRequestsRunnable = new CancelAllRequestsRunnable();
        this.activity.runOnUiThread(cancelAllRequestsRunnable);
    }
}
