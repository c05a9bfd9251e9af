/*
 * Completes the two-step delivery date entry by appending the picked time to the date text in
 * selectedTime. It then pushes the result into the delivery date label and reads the label back as
 * a Date. That Date is stored in deliveredDateTime in ISO-like form.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import util.MessageUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends the selected time to the chosen date and stores the delivered date-time
 * in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form.
 */
public final class DeliveryTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final DeliveryTimePickerRunnable runnable;

    public DeliveryTimeListener(DeliveryTimePickerRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Pads both parts to two digits, so 9 and 5 become "09:05".
        String time = String.format("%02d:%02d", hourOfDay, minute);
        // This relies on DeliveryDateListener having stored "MM/dd/yyyy" first, which gives a
        // string such as "01/07/2023 09:05" matching myFormat.
        runnable.listener.list.selectedTime = runnable.listener.list.selectedTime + " " + time;

        String myFormat = "MM/dd/yyyy HH:mm";
        DateFormat sdformat = MessageUtils.setDateText(runnable.listener.list.deliveryDateLabel, runnable.listener.list.selectedTime, myFormat);
        String dateandtimestring = "";
        try {
            // The value is parsed from the label's text with the format returned above, not from
            // selectedTime directly.
            Date deliveryDate = sdformat.parse(runnable.listener.list.deliveryDateLabel.getText().toString());

            // The 'Z' is a quoted literal, so the Date is formatted in the device's default time
            // zone and only labelled with Z.
            dateandtimestring = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(deliveryDate);

            runnable.listener.list.deliveredDateTime = dateandtimestring;

            System.out.println("deliveredDateandtimestring:" + runnable.listener.list.deliveredDateTime);

        } catch (ParseException e1) {
            // If parsing fails, deliveredDateTime keeps its previous value.
            e1.printStackTrace();
        }
    }
}
