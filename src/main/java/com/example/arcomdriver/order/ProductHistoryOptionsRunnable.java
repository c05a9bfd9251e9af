/*
 * Fills the shipping section of the order details view with the first shipment parsed by
 * ShippingInfoCallback, then makes that section visible. The timestamp is reformatted for display.
 * Tracking fields that arrived as the text "null" are shown blank. Any exception, including an
 * unparseable date, is printed and skips the remaining steps.
 */
package com.example.arcomdriver.order;

import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ProductHistoryOptionsRunnable implements Runnable {
    public final ShippingInfoCallback owner;
    public final String date;
    public final String number;
    public final String trackingNumber;
    public final String trackingUrl;
    public final String shipMethod;
    public final String statusName;

    public ProductHistoryOptionsRunnable(ShippingInfoCallback shippingInfoCallback, String date, String number, String trackingNumber, String trackingUrl, String shipMethod, String statusName) {
        this.owner = shippingInfoCallback;
        this.date = date;
        this.number = number;
        this.trackingNumber = trackingNumber;
        this.trackingUrl = trackingUrl;
        this.shipMethod = shipMethod;
        this.statusName = statusName;
    }

    @Override
    public void run() {
        String trackingUrl = this.trackingUrl;
        String trackingNumber = this.trackingNumber;
        ShippingInfoCallback shippingInfoCallback = this.owner;
        // Has no zone or fraction in the pattern. parse(String) ignores any text after the
        // seconds, such as milliseconds or a zone suffix. It fails only when nothing at the start
        // matches.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = dateFormat.parse(this.date);
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            // Output is zero-padded month/day/four-digit year. Both formats use the default time
            // zone, so the calendar day is not shifted.
            String formattedDate = format.format(date);
            shippingInfoCallback.fragment.shipDateText.setText(formattedDate);
            shippingInfoCallback.fragment.shipNumberText.setText(this.number);
            // Only the literal text "null" is blanked. An empty string or any other value is shown
            // as it is, and a null reference would throw and be caught below.
            if (trackingNumber.equals("null")) {
                shippingInfoCallback.fragment.trackingNumberText.setText("");
            } else {
                shippingInfoCallback.fragment.trackingNumberText.setText(trackingNumber);
            }
            if (trackingUrl.equals("null")) {
                shippingInfoCallback.fragment.trackingUrlText.setText("");
            } else {
                shippingInfoCallback.fragment.trackingUrlText.setText(trackingUrl);
            }
            shippingInfoCallback.fragment.shipMethodText.setText(this.shipMethod);
            shippingInfoCallback.fragment.shipStatusText.setText(this.statusName);

            // The section becomes visible only after every field is set. If any earlier step
            // throws, this line is skipped.
            shippingInfoCallback.fragment.shipInfoLayout.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
