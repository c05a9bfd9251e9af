/*
 * On success the response goes to CancellationReasonLoader and otherwise to IndexedErrorTask; a
 * network failure only closes the progress dialog. viewIndex is kept on the callback so the
 * runnables holding it can read the index.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.InventoryWMS.GRN.CancellationReasonLoader;

import java.io.IOException;

// callback-indexed response
public final class IndexedCallback implements okhttp3.Callback {
    public final Activity_GRNList grnList;
    public final int viewIndex;

    public IndexedCallback(Activity_GRNList activity_GRNList, int i) {
        this.grnList = activity_GRNList;
        this.viewIndex = i;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.grnList.runOnUiThread(new IndexedErrorDismissTask(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The Response is passed on with its body still unread.
            this.grnList.runOnUiThread(new CancellationReasonLoader(this, response));
        } else {
            this.grnList.runOnUiThread(new IndexedErrorTask(this, response));
        }
    }
}
