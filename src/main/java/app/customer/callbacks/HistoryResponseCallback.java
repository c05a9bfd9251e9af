/*
 * Fetches the history screen's count summary. A successful response body is read on the network
 * thread and handed as a string to CountsUpdateRunnable on the UI thread.
 */
package app.customer.callbacks;

import com.example.arcomdriver.customer.Activity_CustomerHistory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HistoryResponseCallback implements Callback {
    public final Activity_CustomerHistory history;

    public HistoryResponseCallback(Activity_CustomerHistory history) {
        this.history = history;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()){
            String json = response.body().string();
            System.out.println("res---"+json);
            history.runOnUiThread(new CountsUpdateRunnable(this,json));
        }
    }

    /**
     * Failures and non-success statuses both leave the count labels unchanged.
     */
    @Override
    public final void onFailure(Call call, IOException exception) {
        // Do nothing
    }
}
