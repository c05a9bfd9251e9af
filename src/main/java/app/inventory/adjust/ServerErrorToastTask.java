/*
 * UI-thread task for an error status from the adjustment request: it closes the loading dialog,
 * prints the body and shows a fixed error toast.
 */
package app.inventory.adjust;

import android.widget.Toast;

import http.HttpResponse;

import java.io.IOException;

public final class ServerErrorToastTask implements Runnable
{
    public final AdjustmentCallback holder;

    public final HttpResponse response;

    public ServerErrorToastTask(AdjustmentCallback holder, HttpResponse response)
    {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run()
    {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) { holder.activity.loadingDialog.dismiss(); }
        try {
            // Reading the body runs on the UI thread here, and a read failure is only logged.
            System.out.println("response:" + response.body.string());
        }
        catch (IOException | RuntimeException e)
        {
            e.printStackTrace();
        }
        // The same toast text is shown for any error status.
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
