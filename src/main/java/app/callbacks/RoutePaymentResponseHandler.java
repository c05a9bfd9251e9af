/*
 * Passes a payment-screen route status result to the UI thread. A success posts a
 * RouteStatusHandler with the body text. A non-success status posts a RouteFailureRunnable, which
 * hides the progress indicator and shows an error toast. A network failure posts a
 * ServiceRefreshDoneTask.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePayment;
import com.example.arcomdriver.route.RouteStatusHandler;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

public final class RoutePaymentResponseHandler implements ResponseCallback {

    public final Activity_RoutePayment payment;

    public RoutePaymentResponseHandler(Activity_RoutePayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Activity_RoutePayment p = this.payment;
        Runnable task;
        if (response.isSuccessful()) {
            System.out.println("SuccessAA---");
            String routeStatus = response.body.string();
            // Only the body text and this handler go to the status task.
            task = new RouteStatusHandler(this, routeStatus);
        } else {
            task = new RouteFailureRunnable(this);
        }
        p.runOnUiThread(task);
    }

    @Override
    public final void onFailure(IOException e) {
        // A network failure posts ServiceRefreshDoneTask rather than the error toast used for a
        // bad status.
        ServiceRefreshDoneTask task = new ServiceRefreshDoneTask();
        this.payment.runOnUiThread(task);
    }

}
