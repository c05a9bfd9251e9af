package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import java.io.IOException;

/** KPI fetch callback: posts a runnable that rebinds the four counters. */
public final class SalesHistoryResponseCallback implements ob.e {
    public final ActivitySalesHistory history;

    public SalesHistoryResponseCallback(ActivitySalesHistory history) {
        this.history = history;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        // The counters are updated only when response.c() holds. Otherwise the response is dropped
        // silently.
        if (response.c()) {
            String getKpiData = response.x.d();
            // The body is read on the callback thread, then the views are updated on the UI
            // thread.
            history.runOnUiThread(new KpiUpdateRunnable(this, getKpiData));
        }
    }

    /**
     * A failed request is ignored and the counters keep their old values.
     */
    @Override
    public void b(IOException e) {

    }
}
