/*
 * Handles the add-stop address search reply. On a successful status, the body is read on the
 * callback thread and its text is handed to AddressSearchResultTask on the UI thread. Any other
 * status posts EmptyRunnable. A transport failure posts HideGlobalLoaderOnlyTask.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class AddStopAddressSearchCallback implements Callback {
    public final Activity_AddStopBK activity;

    public AddStopAddressSearchCallback(Activity_AddStopBK activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("Success---");
            // The body is read only on the success path; error bodies are never read.
            String json = response.body().string();
            this.activity.runOnUiThread(new com.example.arcomdriver.route.AddressSearchResultTask(this, json));
            // Returning here keeps the non-success task from also being posted after the success
            // task.
            return;
        }
        this.activity.runOnUiThread(new EmptyRunnable());
    }

    /**
     * Network failure only hides the global loader; no message is shown.
     */
    @Override
    public void onFailure(Call call, IOException ex) {
        Runnable failureTask = new HideGlobalLoaderOnlyTask();
        this.activity.runOnUiThread(failureTask);
    }
}
