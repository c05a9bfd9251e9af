/*
 * Receives the date chosen in the delivery date picker, writes it as text into the list's
 * selectedTime, and then opens the time picker so that a time can be appended.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.widget.DatePicker;

/**
 * Stores the selected date in the list and schedules time selection.
 */
public final class DeliveryDateListener implements DatePickerDialog.OnDateSetListener {

    public final CreateShipList list;
    public final int hour;
    public final int minute;

    public DeliveryDateListener(CreateShipList list, int hour, int minute) {
        this.list = list;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int selectedDay) {
        // DatePicker months are zero-based, so month index 0 with day 7 is written as "01/07/"
        // followed by the year.
        String dateSelected = (
                String.format("%02d/%02d/%02d", monthOfYear + 1, selectedDay, selectedYear));
        list.selectedTime = dateSelected;
        // selectedTime holds only the date until DeliveryTimeListener appends the time; the time
        // picker opens 500 ms later, using the hour and minute given to this listener.
        new Handler().postDelayed(new DeliveryTimePickerRunnable(this), 500);
    }
}
