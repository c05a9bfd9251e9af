/*
 * Takes the address verify reply for a planned stop. On success, the body is read once on the
 * callback thread and its text, together with this callback, goes to AddressVerifyResultRunnable.
 * A non-success status posts ToastServerErrorTask, and a transport failure posts
 * HideProgressOnVerifyFailureRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.AddressVerifyResultRunnable;

import java.io.IOException;

/**
 * Handles the address-verify response, so every UI change is posted with runOnUiThread rather than
 * touching views from the callback thread.
 */
public final class AddStopPlanningAddressVerifyCallback implements okhttp3.Callback {
    /**
     * The only use of this field here is posting tasks onto the UI thread.
     */
    public final Activity_AddStopPlanningBK activity;

    public AddStopPlanningAddressVerifyCallback(Activity_AddStopPlanningBK bk) {
        this.activity = bk;
    }

    @Override
    public final void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("Success---");
            final String string = response.body().string();
            // The runnable receives this callback, not the activity, along with the text.
            this.activity.runOnUiThread(new AddressVerifyResultRunnable(this, string));
        } else {
            // Non-success responses never read the body; only a toast task is posted.
            this.activity.runOnUiThread(new ToastServerErrorTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Transport failures only hide the shared progress, so the user gets no error toast here.
        this.activity.runOnUiThread(new HideProgressOnVerifyFailureRunnable());
    }
}
