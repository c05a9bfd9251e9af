/*
 * Opens the delivery time picker after a date has been chosen, passing itself to the time listener
 * so the listener can reach the screen through the date listener's list.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.app.TimePickerDialog;

/**
 * Opens the time picker for selecting the delivered time.
 */
public final class DeliveryTimePickerRunnable implements Runnable {

    public final DeliveryDateListener listener;

    public DeliveryTimePickerRunnable(DeliveryDateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The picker starts at the hour and minute held by the date listener; the final false
        // selects 12-hour display.
        TimePickerDialog timePickerDialog = new TimePickerDialog(listener.list.activity, new DeliveryTimeListener(this),
                listener.hour, listener.minute, false);
        timePickerDialog.show();
    }
}
