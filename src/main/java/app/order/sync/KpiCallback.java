package app.order.sync;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;

/**
 * The Kpi success callback.
 */
public final class KpiCallback implements ob.e {
    /** The history. */
    public final Activity_OrdersHistory history;

    public KpiCallback(Activity_OrdersHistory history) {
        this.history = history;
    }

    /** On kpi success. */
    @Override
    public final void a(ob.x_2 response) throws IOException {
        // A response that is not successful is ignored.
        if (response.c()) {
            final String json = response.x.d();
            System.out.println("res---" + json);
            // Parsing and the TextView updates run on the UI thread.
            KpiParseTask task = new KpiParseTask(this, json);
            history.runOnUiThread(task);
        }
    }

    /** On kpi failure. */
    @Override
    public final void b(IOException e) {
    }
}
