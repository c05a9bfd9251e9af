package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Returns;

import java.io.IOException;

/***
 *
 * 保存交付请求回调
 * */
public final class DeliverCallback implements okhttp3.Callback {
    public final Activity_Route_ProofDelivery_Returns activity;

    public DeliverCallback(Activity_Route_ProofDelivery_Returns activity) {
        this.activity = activity;
    }

    /**
     * Only a response for which c() is true posts parsing to the UI thread. Other responses are
     * closed here and post the dialog cleanup to the UI thread.
     */
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String json = response.body().string();
            DeliverSaveResultTask deliverSaveResultTask = new DeliverSaveResultTask(this, json);
            this.activity.runOnUiThread(deliverSaveResultTask);
        } else {
            response.close();
            ReturnsDismissDialogRunnable returnsRunnable = new ReturnsDismissDialogRunnable(this);
            this.activity.runOnUiThread(returnsRunnable);
        }
    }

    /**
     * On an I/O failure, cleanup is posted to the UI thread because this callback is not on that
     * thread.
     */
    public final void onFailure(okhttp3.Call call, IOException ex) {
        ReturnsDismissDialogRunnable returnsRunnable = new ReturnsDismissDialogRunnable(this);
        this.activity.runOnUiThread(returnsRunnable);
    }
}
