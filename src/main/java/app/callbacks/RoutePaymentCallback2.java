package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePayment;

import java.io.IOException;

import ob.e;
import ob.x_2;

/**
 * Callback for removing a stop; only a success response is parsed.
 */
public final class RoutePaymentCallback2 implements e {
    public final Activity_RoutePayment activity;

    public RoutePaymentCallback2(Activity_RoutePayment activity) {
        this.activity = activity;
    }

    @Override
    public void b(IOException e) {
        // Transport errors are only printed.
        activity.runOnUiThread(new PrintErrorTask(e));
    }

    @Override
    public void a(x_2 response) throws IOException {
        // A non-success status does nothing, with no UI feedback.
        if (response.c()) {
            final String result = response.x.d();
            System.out.println("RemoveStop:"+result);
            activity.runOnUiThread(new MessagesParseRunnable(result));
        }
    }
}
