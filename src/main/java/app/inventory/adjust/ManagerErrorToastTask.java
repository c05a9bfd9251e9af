/*
 * UI-thread task for an error status from the ManagerCallback request: it closes the loading
 * dialog, prints the body and shows a fixed error toast.
 */
package app.inventory.adjust;

import android.widget.Toast;

import http.HttpResponse;

import java.io.IOException;

public final class ManagerErrorToastTask implements Runnable
{
    public final ManagerCallback holder;

    public final HttpResponse response;

    public ManagerErrorToastTask(ManagerCallback holder, HttpResponse response)
    {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run()
    {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) { holder.activity.loadingDialog.dismiss(); }
        try {
            // The body read happens on the UI thread; a read failure is only logged.
            System.out.println("response:" + response.body.string());
        }
        catch (IOException | RuntimeException e)
        {
            e.printStackTrace();
        }
        // The toast text does not depend on the actual status code.
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
