package app.customer.callbacks;

import com.example.arcomdriver.customer.Activity_CustomerHistory;

import java.io.IOException;

import ob.e;
import ob.x_2;

/**
 * Network callback for the history counts; a successful body is printed, then handed to the UI
 * thread.
 */
public final class HistoryResponseCallback implements e {
    public final Activity_CustomerHistory history;

    public HistoryResponseCallback(Activity_CustomerHistory history) {
        this.history = history;
    }

    @Override
    public final void a(x_2 response) throws IOException {
        if (response.c()){
            String json = response.x.d();
            System.out.println("res---"+json);
            history.runOnUiThread(new CountsUpdateRunnable(this,json));
        }
    }

    /**
     * Failures are ignored, so the counts keep their current text.
     */
    @Override
    public final void b(IOException exception) {
        // Do nothing
    }
}
