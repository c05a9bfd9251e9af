/*
 * Receives the add-stop address lookup reply on the callback thread and posts every follow-up to
 * the activity's UI thread. On success, the body text goes to AddressLookupHandler along with this
 * callback. A non-success status sends both the response and the body to UnsuccessfulResponseTask.
 * A transport failure posts LoadFailureLogTask with the exception.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.AddressLookupHandler;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Handles the add-stop address lookup; output goes to AddressLookupHandler.
 */
public final class AddStopAddressLookupCallback implements ResponseCallback {

    /**
     * Used here only to post runnables with runOnUiThread.
     */
    public final Activity_AddStopBK activity;

    public AddStopAddressLookupCallback(Activity_AddStopBK activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException ignored) {
        // The failure is only logged; no dialog is closed here.
        activity.runOnUiThread(new LoadFailureLogTask(ignored));
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        // The body is read before the status check so error bodies can be logged too.
        String output = response.body.string();

        if (response.isSuccessful()) {
            System.out.println("Success---");

            // Passes this callback, not the activity, together with the body text.
            activity.runOnUiThread(new AddressLookupHandler(this, output));
        } else {
            activity.runOnUiThread(new UnsuccessfulResponseTask(response, output));
        }
    }
}
