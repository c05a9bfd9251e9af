package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePayment;
import com.example.arcomdriver.route.ImageListLoader;

import java.io.IOException;

/**
 * HTTP callback for the route payment screen. All UI work is posted to the UI thread because a()
 * and b() run off it.
 */
public final class RoutePaymentCallback implements ob.e {
    public final Activity_RoutePayment activity;

    public RoutePaymentCallback(Activity_RoutePayment activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        // The body can be read only once, so it is read here and passed to the loader.
        if (response.c()) {
            System.out.println("SuccessAA---");
            String body = response.x.d();
            activity.runOnUiThread(new ImageListLoader(this, body));
        } else {
            activity.runOnUiThread(new ToastErrorRunnable(this));
        }
    }

    @Override
    public final void b(IOException e) {
        activity.runOnUiThread(new PrintExceptionRunnable(e));
    }
}
