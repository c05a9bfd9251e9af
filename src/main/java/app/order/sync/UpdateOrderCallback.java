package app.order.sync;

import com.example.arcomdriver.order.Activity_UpdateOrder;

import java.io.IOException;

/**
 * Response handler for the order update request.
 */
public final class UpdateOrderCallback implements ob.e {

    public final Activity_UpdateOrder activity;

    public UpdateOrderCallback(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    @Override
    public void a(ob.x_2 http) throws IOException {
        // A response where c() is false is dropped.
        if (http.c()) {
            String resp = http.x.d();
            UpdateOrderTimelineRunnable r = new UpdateOrderTimelineRunnable(this, resp);
            activity.runOnUiThread(r);
        }
    }

    @Override
    public void b(IOException e) { }
}
