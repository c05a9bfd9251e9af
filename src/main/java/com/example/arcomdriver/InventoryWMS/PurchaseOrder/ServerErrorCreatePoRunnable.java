package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

import okhttp3.Response;

/**
 * Runs on the main thread after a failed create-PO request. Reading the body consumes it; a read
 * failure is only printed and the toast still shows.
 */
public final class ServerErrorCreatePoRunnable implements Runnable {
    public final SubmitCallback holder;
    public final Response response;

    public ServerErrorCreatePoRunnable(SubmitCallback submitCallback, Response httpResponse) {
        holder = submitCallback;
        response = httpResponse;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
        try {
            PrintStream printStream = System.out;
            printStream.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
