/*
 * Passes an add-stop-to-planning HTTP result to the planning activity's UI thread. On success the
 * body is read here and its text goes to a StopResponseTask. A non-success status posts
 * AddStopPlanningServerErrorTask, and a network failure posts a ServiceRefreshRetryTask. The stop
 * id and name stay on this handler for the tasks that receive it.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.StopResponseTask;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

public final class AddStopPlanningResponseHandler implements ResponseCallback {

    public final Activity_AddStopPlanningBK activity;
    public final String stopId;
    public final String stopName;

    public AddStopPlanningResponseHandler(Activity_AddStopPlanningBK activity, String stopId, String stopName) {
        this.activity = activity;
        this.stopId = stopId;
        this.stopName = stopName;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Activity_AddStopPlanningBK a = this.activity;
        if (response.isSuccessful()) {
            // The body is read here, before posting, so the UI task gets plain text rather than
            // the response object.
            String responseContent = response.body.string();
            a.runOnUiThread(new StopResponseTask(this, responseContent));
        } else {
            a.runOnUiThread(new AddStopPlanningServerErrorTask(this));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        ServiceRefreshRetryTask task = new ServiceRefreshRetryTask();
        this.activity.runOnUiThread(task);
    }

}
