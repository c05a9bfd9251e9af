/*
 * OkHttp callback for the load-truck request that hands each outcome to Activity_LoadTruck on its
 * UI thread. A successful response body is passed, with this callback, to
 * LoadTruckResponseRunnable. A non-success status posts LoadTruckServerErrorRunnable, and a
 * transport failure posts HideLoaderRunnable, which only hides progress and shows no message.
 */
package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_LoadTruck;
import com.example.arcomdriver.route.deliverorders.LoadTruckResponseRunnable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LoadTruckCallback implements Callback {
    public final Activity_LoadTruck activity;

    public LoadTruckCallback(Activity_LoadTruck activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        boolean bResponse = response.isSuccessful();
        if (bResponse) {
            System.out.println("SuccessAA---");
            // The body is read here on the worker thread because string() consumes it and it can
            // be read only once.
            String responseString = response.body().string();
            LoadTruckResponseRunnable responseRunnable = new LoadTruckResponseRunnable(this, responseString);
            activity.runOnUiThread(responseRunnable);
        } else {
            LoadTruckServerErrorRunnable errorRunnable = new LoadTruckServerErrorRunnable(this);
            activity.runOnUiThread(errorRunnable);
        }

    }

    @Override
    public final void onFailure(Call call, IOException e) {
        HideLoaderRunnable hideLoader = new HideLoaderRunnable();
        activity.runOnUiThread(hideLoader);
    }
}
