/*
 * Handles an error response for the pick list screen. It closes a showing loadingDialog, prints
 * the response body to standard output, and then shows a toast with the fixed text 500 Internal
 * Server Error. The toast does not depend on what the response holds.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

import http.HttpResponse;

public final class LoadShipListTask implements Runnable {
    public final PickListAsyncCallback holder;
    public final HttpResponse response;

    @Override
    public final void run() {
        if (this.holder.activity.loadingDialog != null) {
            boolean showing = this.holder.activity.loadingDialog.isShowing();
            if (showing) {
                this.holder.activity.loadingDialog.dismiss();
            }
        }

        try {
            // A body that cannot be read is only printed, so the toast is still shown.
            String body = this.response.body.string();
            PrintStream out = System.out;
            StringBuilder message = new StringBuilder();
            message.append("response:").append(body);
            out.println(message.toString());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        Toast.makeText(this.holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }


    public LoadShipListTask(PickListAsyncCallback holder, HttpResponse response) {
        this.holder = holder;
        this.response = response;
    }

}
