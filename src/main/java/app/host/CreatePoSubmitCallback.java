/*
 * Routes the purchase order submit response to one of three UI-thread tasks. A network failure
 * goes to ExceptionLogTask, any non-success status goes to CreatePoServerErrorTask, and success
 * goes to AttachmentImageLoader with the body text.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.AttachmentImageLoader;

import java.io.IOException;

// Passes a successful response body to the activity on the UI thread
public final class CreatePoSubmitCallback implements okhttp3.Callback {
    public final Activity_CreatePO activity;
    public CreatePoSubmitCallback(Activity_CreatePO activity) { this.activity = activity; }
    @Override public void onFailure(okhttp3.Call call, IOException e) { activity.runOnUiThread(new ExceptionLogTask(e)); }
    @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("SuccessAA---");
            // The body is read here on the network callback thread because string() does blocking
            // I/O and can be consumed only once.
            String responseData = response.body().string();
            activity.runOnUiThread(new AttachmentImageLoader(this,responseData));
        } else {
            activity.runOnUiThread(new CreatePoServerErrorTask(this));
        }
    }
}
