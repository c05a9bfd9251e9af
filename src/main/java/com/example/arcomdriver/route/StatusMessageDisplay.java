package com.example.arcomdriver.route;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;

/**
 * Shows the first server message with its tail replaced by the current local time.
 */
public final class StatusMessageDisplay implements Runnable {
    public final RouteStatusUpdate outer;

    @Override
    public final void run() {
        RouteStatusUpdate update = this.outer;
        try {
            // Splitting on the whole word "at" keeps the text before it; "Updated at
            // 5pm" gives "Updated ". An empty messages array throws and is rethrown unchecked.
            String firstMessage = update.response.getJSONArray("messages").getString(0).split("\\bat\\b")[0];
            System.out.println("secondmessage:" + firstMessage);

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy h:mm a");
            Calendar cal = Calendar.getInstance();
            String formattedDate = sdf.format(cal.getTime());

            String fullMessage = firstMessage + "at " + formattedDate;
            Activity_RoutePayment.updateMessage(update.outer.owner.payment, fullMessage);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public StatusMessageDisplay(RouteStatusUpdate update) {
        this.outer = update;
    }
}
