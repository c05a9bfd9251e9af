/*
 * Routes the reply to an add-stop planning request. A successful body is read on the callback's
 * thread and passed, with this callback, to StopSubmitTask on the UI thread. The callback also
 * carries the stored customer name, id and address. A non-success status posts
 * AddStopPlanningServerErrorRunnable, and a transport failure posts HideProgressRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.StopSubmitTask;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class AddStopPlanningCallback implements ResponseCallback {
    public final Activity_AddStopPlanningBK activity;
    public final String customerName;
    public final String customerId;
    public final String address;

    public AddStopPlanningCallback(Activity_AddStopPlanningBK activity, String customerName, String customerId, String address) {
        this.activity = activity;
        this.customerName = customerName;
        this.customerId = customerId;
        this.address = address;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Activity_AddStopPlanningBK bk = this.activity;
        if (response.isSuccessful()) {
            bk.runOnUiThread(new StopSubmitTask(this, response.body.string()));
        } else {
            bk.runOnUiThread(new AddStopPlanningServerErrorRunnable(this));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.activity.runOnUiThread(new HideProgressRunnable());
    }
}
