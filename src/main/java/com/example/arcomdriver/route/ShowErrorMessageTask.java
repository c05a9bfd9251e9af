/*
 * Shows the first server message from a stop-completion response, then closes the route screen's
 * loading dialog if it is showing. CompleteStopsClickListener posts it on the UI thread for every
 * HTTP response, successful or not, so the same path reports both outcomes.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowErrorMessageTask implements Runnable {

    public final String json;

    public final CompleteStopsClickListener listener;

    @Override
    public final void run() {
        CompleteStopsClickListener clickListener = this.listener;
        try {
            // Throws when "messages" is missing or empty; the exception is logged and the
            // dialog dismissal below still runs.
            String string = new JSONObject(json).getJSONArray("messages").getString(0);
            Activity_Route360.showMessage(clickListener.route, string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog dialog = clickListener.route.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            System.out.println("progress dismissed");
            clickListener.route.loadingDialog.dismiss();
        }
    }

    public ShowErrorMessageTask(CompleteStopsClickListener clickListener, String str) {
        this.listener = clickListener;
        this.json = str;
    }
}
