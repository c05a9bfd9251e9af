/*
 * Takes the address lookup reply for a planned stop. On success, the body text and this callback
 * go to GeocodeResultRunnable on the UI thread. A non-success status posts
 * HideProgressOnErrorRunnable, and a transport failure posts AddStopPlanningLookupFailureRunnable;
 * the last two receive no data from the call.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.GeocodeResultRunnable;

import java.io.IOException;

// Type: response callback - AddStopPlanning response callback
public final class AddStopPlanningAddressLookupCallback implements okhttp3.Callback {
    public final Activity_AddStopPlanningBK activity;

    public AddStopPlanningAddressLookupCallback(Activity_AddStopPlanningBK activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("Success---");
            // The initialized flag is read here off the UI thread, only for logging.
            System.out.println("isfirstload---" + activity.initialized);
            
            // The body can be read only once, so its text is taken here and only the string is
            // passed to the UI task.
            String responseData = response.body().string();
            activity.runOnUiThread(new GeocodeResultRunnable(this, responseData));
        } else {
            // The error and failure paths post tasks that hold no reference to the activity.
            activity.runOnUiThread(new HideProgressOnErrorRunnable());
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // The exception is dropped; the failure task is built without it.
        activity.runOnUiThread(new AddStopPlanningLookupFailureRunnable());
    }
}
