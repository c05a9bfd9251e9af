/*
 * Completes the date-time entry. The picked time is appended to pendingSignature, and the combined
 * text is handed to MessageUtils.setDateText with the pattern "MM/dd/yyyy HH:mm". The DateFormat
 * it returns parses the text now in deliverDateText, and the result is stored in deliverNotes as
 * an ISO-style timestamp. A parse failure is only printed.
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
 * OnTimeSetListener
 */
public final class DeliveryTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final DeliveryTimePickerTask timePickerTask;

    public DeliveryTimeSetListener(DeliveryTimePickerTask timePickerTask) {
        this.timePickerTask = timePickerTask;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        // hourOfDay arrives in 0-23 form even when the picker shows AM/PM, so hour 14 and minute 7
        // give "14:07".
        String deliveredDateandTimestring = String.format("%02d:%02d", hourOfDay, minuteOfHour);
        // A single space joins the earlier date and the time, for example "03/05/" + year + "
        // 14:07", which fits the "MM/dd/yyyy HH:mm" pattern passed next.
        timePickerTask.dateListener.activity.pendingSignature = timePickerTask.dateListener.activity.pendingSignature + " " + deliveredDateandTimestring;
        //Format the delivery date and time

        DateFormat sourceFormat = MessageUtils.setDateText(timePickerTask.dateListener.activity.deliverDateText, timePickerTask.dateListener.activity.pendingSignature, "MM/dd/yyyy HH:mm");
        // Parsing the date
        Date parsedDate = null;
        try {
            // The text is read back from deliverDateText, not from pendingSignature, so the result
            // depends on what that view holds after setDateText.
            parsedDate = sourceFormat.parse(timePickerTask.dateListener.activity.deliverDateText.getText().toString());

            // Another format of parsed date
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The input pattern has no seconds, so 14:07 comes out as "...T14:07:00.000Z".
            timePickerTask.dateListener.activity.deliverNotes = targetFormat.format(parsedDate);
            System.out.println("deliveredDateandtimestring:" + timePickerTask.dateListener.activity.deliverNotes);
        } catch (ParseException e) {
            // When parsing fails, deliverNotes keeps its earlier value.
            e.printStackTrace();
        }
    }
}
