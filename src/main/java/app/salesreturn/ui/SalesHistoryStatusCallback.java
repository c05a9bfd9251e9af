package app.salesreturn.ui;

import android.widget.Toast;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import java.io.IOException;

/** Status-update callback: posts a runnable that finishes the update. */
public final class SalesHistoryStatusCallback implements okhttp3.Callback {
    public final ActivitySalesHistory history;

    public SalesHistoryStatusCallback(ActivitySalesHistory history) {
        this.history = history;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The body is handled only when response.isSuccessful() holds.
        if (response.isSuccessful()) {
            String getResponseData = response.body().string();
            history.runOnUiThread(new SalesReturnStatusRunnable(this, getResponseData));
        } else {
            response.close();
            history.runOnUiThread(new SyncRefreshRunnable());
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // After a failed request, the shared loader is hidden and a toast shown on the UI thread.
        history.runOnUiThread(new SyncRefreshRunnable());
        history.runOnUiThread(() -> Toast.makeText(history, "Sales return status update failed", Toast.LENGTH_SHORT).show());
    }
}
