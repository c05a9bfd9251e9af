package app.callbacks;

import com.example.arcomdriver.route.AddressVerifyHandler;
import com.example.arcomdriver.route.Activity_AddStopBK;

import java.io.IOException;

// Type: response callback - Add stop response
public final class AddStopResponseCallback2 implements ob.e {
    public final Activity_AddStopBK activity;

    public AddStopResponseCallback2(Activity_AddStopBK activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            System.out.println("Success---");
            // The body is read on the callback thread, because the UI task receives only the
            // string.
            String body = response.x.d();
            activity.runOnUiThread(new AddressVerifyHandler(this, body));
        } else {
            // A non-success response shows the error toast. A transport failure in b posts a
            // different task.
            activity.runOnUiThread(new CacheFlushErrorToastRunnable(this));
        }
    }

    @Override
    public final void b(IOException e) {
        activity.runOnUiThread(new CacheFlushRunnable());
    }
}
