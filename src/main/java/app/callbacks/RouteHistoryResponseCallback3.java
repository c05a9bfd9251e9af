package app.callbacks;

import android.app.Activity;

import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.TripStartRunnable;

import java.io.IOException;

/**
 * HTTP response handling for Activity_RouteHistory; all results are
 * handed to the UI thread.
 */
public final class RouteHistoryResponseCallback3 implements ob.e {

    public final Activity_RouteHistory activity;

    public RouteHistoryResponseCallback3(Activity_RouteHistory activity) {
        this.activity = activity;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        // Any unsuccessful status takes the error branch, whatever its code.
        boolean success = response.c();
        Activity a = activity;
        if (success) {
            System.out.println("SuccessAA---");
            // The body is read here, on the callback thread, and only the string is passed to the
            // UI thread.
            String jsonData = response.x.d();
            a.runOnUiThread(new TripStartRunnable(this, jsonData));
        } else {
            a.runOnUiThread(new ServerErrorToastRunnable3(this));
        }
    }

    @Override
    public void b(IOException e) {
        // The exception is handed to the UI runnable for logging.
        activity.runOnUiThread(new ExceptionLogTask2(e));
    }
}
