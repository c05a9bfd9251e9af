package app.customer.callbacks;

import app.sync.AppUtils;

import com.example.arcomdriver.customer.Activity_CustomerHistory;

import java.io.IOException;

/**
 * Handles the notes-add request; both outcomes hide the loading indicator.
 */
public final class CustomerHistoryCallback2 implements ob.e {
    public final Activity_CustomerHistory activity;

    public CustomerHistoryCallback2(Activity_CustomerHistory activity) {
        this.activity = activity;
    }

    @Override
    public final void b(IOException ex) {
        Runnable task = new DismissLoadingTask();
        this.activity.runOnUiThread(task);
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            // Called off the UI thread here, unlike the failure path which posts the dismissal.
            AppUtils.getInstance().dismissLoading();
            String body = response.x.d();
            Runnable notesToastTask = new NotesResultToastTask(this, body);
            this.activity.runOnUiThread(notesToastTask);
        }
    }
}
