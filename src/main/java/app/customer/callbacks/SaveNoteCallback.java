/*
 * OkHttp callback for saving a note on the customer history screen. A failure or a non-success
 * status posts a DismissLoadingTask to the UI thread. Success hides the shared progress, reads the
 * body and posts a NotesResultToastTask that carries it.
 */
package app.customer.callbacks;

import app.sync.AppUtils;

import com.example.arcomdriver.customer.Activity_CustomerHistory;

import java.io.IOException;

/**
 * Handles the notes-add request; both outcomes hide the loading indicator.
 */
public final class SaveNoteCallback implements okhttp3.Callback {
    public final Activity_CustomerHistory activity;

    public SaveNoteCallback(Activity_CustomerHistory activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
        Runnable task = new DismissLoadingTask();
        this.activity.runOnUiThread(task);
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // Called off the UI thread here, unlike the failure path which posts the dismissal.
            AppUtils.getInstance().hideProgress();
            // The body is read here on the callback thread, before posting, because string()
            // blocks and can be read only once.
            String body = response.body().string();
            Runnable notesToastTask = new NotesResultToastTask(this, body);
            this.activity.runOnUiThread(notesToastTask);
        } else {
            Runnable task = new DismissLoadingTask();
            this.activity.runOnUiThread(task);
        }
    }
}
