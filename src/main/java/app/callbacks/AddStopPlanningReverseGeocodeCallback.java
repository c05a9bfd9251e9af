/*
 * Receives the reverse geocode reply for a map long press and moves every outcome to the
 * activity's UI thread. A successful body goes as text to SearchResultRunnable together with this
 * callback. A transport failure posts HideLoaderTaskB instead.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.SearchResultRunnable;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Handles the reverse geocode request of a map long press; results go to SearchResultRunnable.
 */
public final class AddStopPlanningReverseGeocodeCallback implements ResponseCallback {
    /**
     * Used here only to post work to its UI thread; posted tasks that are given this callback can
     * reach it.
     */
    public final Activity_AddStopPlanningBK activity;

    public AddStopPlanningReverseGeocodeCallback(Activity_AddStopPlanningBK activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException ignored) {
        activity.runOnUiThread(new HideLoaderTaskB());
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("Success---");
            // The body is read once here and passed on as a string, because the runnable runs
            // later.
            String output = response.body.string();



            activity.runOnUiThread(
                    new SearchResultRunnable(this, output)
            );

        } else {
            // Error statuses are ignored silently.
            activity.runOnUiThread(new AddStopPlanningNoOpTask());
        }
    }
}
