package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import java.io.IOException;

/** KPI fetch callback: posts a runnable that rebinds the four counters. */
public final class SalesHistoryResponseCallback implements okhttp3.Callback {
    public final ActivitySalesHistory history;

    public SalesHistoryResponseCallback(ActivitySalesHistory history) {
        this.history = history;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The counters are updated only when response.isSuccessful() holds. Otherwise the response is dropped
        // silently.
        if (response.isSuccessful()) {
            String getKpiData = response.body().string();
            // The body is read on the callback thread, then the views are updated on the UI
            // thread.
            history.runOnUiThread(new KpiUpdateRunnable(this, getKpiData));
        }
    }

    /**
     * A failed request is ignored and the counters keep their old values.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {

    }
}
