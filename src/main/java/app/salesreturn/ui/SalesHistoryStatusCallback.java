package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import java.io.IOException;

/** Status-update callback: posts a runnable that finishes the update. */
public final class SalesHistoryStatusCallback implements ob.e {
    public final ActivitySalesHistory history;

    public SalesHistoryStatusCallback(ActivitySalesHistory history) {
        this.history = history;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        // The body is handled only when response.c() holds.
        if (response.c()) {
            String getResponseData = response.x.d();
            history.runOnUiThread(new SalesReturnStatusRunnable(this, getResponseData));
        }
    }

    @Override
    public void b(IOException e) {
        // After a failed request, the shared refresh still runs on the UI thread.
        history.runOnUiThread(new SyncRefreshRunnable());
    }
}
