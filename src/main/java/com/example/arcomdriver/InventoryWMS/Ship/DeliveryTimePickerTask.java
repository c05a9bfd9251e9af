/*
 * Opens a 12-hour time picker that starts at the hour and minute stored in the date listener. The
 * chosen time goes to a DeliveryTimeSetListener, which reaches the activity through this task.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.app.TimePickerDialog;

/**
 * Time picker task
 */
public final class DeliveryTimePickerTask implements Runnable {

    public final DeliveryDateSetListener dateListener;

    public DeliveryTimePickerTask(DeliveryDateSetListener dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public void run() {
        // The final false selects the AM/PM display, and shipListActivity is the dialog's context.
        TimePickerDialog timePickerDialog = new TimePickerDialog(dateListener.activity.shipListActivity, new DeliveryTimeSetListener(this), dateListener.hour, dateListener.minute, false);
        timePickerDialog.show();
    }
}
