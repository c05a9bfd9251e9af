package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.StopsPostResponseTask;

import java.io.IOException;

/**
 * HTTP callback for adding a stop. Success posts the response body, and failure posts an error
 * task, both on the UI thread.
 */
public final class AddStopCallback implements ob.e {
    public final Activity_AddStopBK activity;

    public AddStopCallback(Activity_AddStopBK activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            String body = response.x.d();
            activity.runOnUiThread(new StopsPostResponseTask(this, body));
        } else {
            activity.runOnUiThread(new DismissDialogServerErrorTask(this));
        }
    }

    @Override
    public final void b(IOException e) {
        // A network failure does not dismiss the loading dialog here.
        activity.runOnUiThread(new FlushLogOnErrorRunnable());
    }
}
