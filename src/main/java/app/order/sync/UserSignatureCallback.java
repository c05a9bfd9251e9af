package app.order.sync;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;

/**
 * Response handler for the user signature request.
 */
public final class UserSignatureCallback implements ob.e {

    public final Activity_OrdersHistory activity;

    public UserSignatureCallback(Activity_OrdersHistory activity) {
        this.activity = activity;
    }

    @Override
    public void a(ob.x_2 http) throws IOException {
        // A response where c() is false is dropped without any UI work.
        if (http.c()) {
            String resp = http.x.d();
            System.out.println("UserSignature res " + resp);
            UserSignatureUpdater r = new UserSignatureUpdater(this, resp);
            activity.runOnUiThread(r);
        }
    }

    @Override
    public void b(IOException e) {
        // Failures post a runnable that does nothing.
        NoOpRunnable r = new NoOpRunnable();
        activity.runOnUiThread(r);
    }
}
