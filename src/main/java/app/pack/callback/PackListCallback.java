package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;
import com.example.arcomdriver.InventoryWMS.Pack.PackInfoResponseTask;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Hands a successful pack-list response to the UI thread for display, shows
 * an error toast otherwise, and dismisses the loading dialog on failure.
 */
public final class PackListCallback implements ResponseCallback {
    public final Activity_PackList activity;

    public PackListCallback(Activity_PackList a) {
        activity = a;
    }

    @Override
    public void onFailure(IOException e) {
        // Runs on the UI thread because the dialog belongs to the activity and this callback does
        // not run on it.
        activity.runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        boolean isPackListSuccess = response.isSuccessful();
        if (isPackListSuccess) {
            // The body is read here, off the UI thread, and only the resulting string is passed to
            // the UI task.
            String data = response.body.string();
            activity.runOnUiThread(new PackInfoResponseTask(this, data));
        } else {
            // The unread response is handed over, so its body is read later on the UI thread.
            activity.runOnUiThread(new ErrorToastRunnable(this, response));
        }
    }
}
