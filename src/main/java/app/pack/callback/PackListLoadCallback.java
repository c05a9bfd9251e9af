/*
 * Handles the persistence-list reply for Activity_PackList by posting Runnables with
 * runOnUiThread. One runnable is for a non-successful status and one for an I/O failure. A
 * successful status posts one runnable before the body is read and another carrying the parsed
 * JSON array.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;

import java.io.IOException;

import androidx.activity.ScreenUtils;
import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;

public final class PackListLoadCallback implements ResponseCallback {
    public final Activity_PackList activity;

    public PackListLoadCallback(Activity_PackList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            activity.runOnUiThread(new KpiErrorToastRunnable(this, response));
            return;
        }

        // Posted before the body is read, so it is queued ahead of the parse runnable.
        activity.runOnUiThread(new NoOpRunnable());
        String myResponse = response.body.string();
        ScreenUtils.printLabeled("Getpersistance:", myResponse, System.out);

        try {
            // The body must be a top-level JSON array. An object or malformed text throws
            // JSONException, which is only printed, so KpiParseRunnable is never posted.
            JSONArray jsonArray = new JSONArray(myResponse);
            activity.runOnUiThread(new KpiParseRunnable(this, jsonArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException e) {
        activity.runOnUiThread(new HideKpiProgressRunnable(this));
    }
}
