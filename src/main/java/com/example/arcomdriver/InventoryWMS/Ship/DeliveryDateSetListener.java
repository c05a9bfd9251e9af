/*
 * First step of a date-then-time entry. The chosen date goes into activity.pendingSignature as
 * MM/dd/yyyy, and about half a second later a DeliveryTimePickerTask opens the time picker. That
 * picker starts at the hour and minute held here.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.widget.DatePicker;

/**
 * Date set listener
 */
public final class DeliveryDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Activity_ShipList activity;
    /**
     * Initial hour shown by the later time picker.
     */
    public final int hour;
    public final int minute;

    public DeliveryDateSetListener(Activity_ShipList activity, int hour, int minute) {
        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at zero, hence the +1: month index 2 and day 5 give "03/05/"
        // followed by the year.
        String deliveredDateandTime = String.format("%02d/%02d/%02d", monthOfYear + 1, dayOfMonth, year);
        activity.pendingSignature = deliveredDateandTime;
        // The Handler is bound to the calling thread's looper, so the time picker opens on that
        // thread once the 500 ms delay has passed.
        new Handler().postDelayed(new DeliveryTimePickerTask(this), 500L);
    }
}
