package app.order.sync;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;

/**
 * The Kpi success callback.
 */
public final class KpiCallback implements okhttp3.Callback {
    /** The history. */
    public final Activity_OrdersHistory history;

    public KpiCallback(Activity_OrdersHistory history) {
        this.history = history;
    }

    /** On kpi success. */
    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A response that is not successful is only closed.
        if (response.isSuccessful()) {
            final String json = response.body().string();
            System.out.println("res---" + json);
            // Parsing and the TextView updates run on the UI thread.
            KpiParseTask task = new KpiParseTask(this, json);
            history.runOnUiThread(task);
        } else {
            response.close();
        }
    }

    /** On kpi failure. */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
    }
}
