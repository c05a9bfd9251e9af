/*
 * Fills the delivery fragment's date, notes and status views, using the notes and status it was
 * given, the DeliveryCallback it holds and the static ActivityOrdersDetails.deliveryDate. A date
 * equal to the text "null" switches to the no-delivery layout. Any other date switches to the
 * delivery layout and is reformatted for display. The layout switches are posted to the activity's
 * UI thread, while the date, notes and status text are set directly on the thread that calls run.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class UpdateDetailsRunnable implements Runnable {
    public final String status;
    public final String notes;
    public final DeliveryCallback owner;

    public UpdateDetailsRunnable(DeliveryCallback owner, String notes, String status) {
        this.owner = owner;
        this.notes = notes;
        this.status = status;
    }

    @Override
    public void run() {
        // This compares against the literal text "null", not a null reference.
        if (ActivityOrdersDetails.deliveryDate.equals("null")) {
            if (owner.fragment.getActivity() != null) {
                owner.fragment.requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (owner.fragment.deliveryItems.size() > 0) {
                            owner.fragment.deliveryItems.clear();
                        }
                        owner.fragment.noDeliveryLayout.setVisibility(View.VISIBLE);
                        owner.fragment.deliveryLayout.setVisibility(View.GONE);
                    }
                });
            }

        } else {
            if (owner.fragment.getActivity() != null) {
                owner.fragment.requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The item list is cleared in both branches before the layouts are
                        // switched.
                        if (owner.fragment.deliveryItems.size() > 0) {
                            owner.fragment.deliveryItems.clear();
                        }
                        owner.fragment.noDeliveryLayout.setVisibility(View.GONE);
                        owner.fragment.deliveryLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
            // "HH" is the 24-hour field, matching the hour in the source.
            // A parse failure leaves the previous date text.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                Date date = timeFormatter.parse(ActivityOrdersDetails.deliveryDate);
                // The display uses a 12-hour clock with a marker, so a source hour of 14 with
                // minute 30 shows as "02:30 PM" after the month/day/year part.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");

                String formattedTime = formatter.format(date);
                owner.fragment.deliveryDateView.setText(formattedTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Both the text "null" and an empty string show "N/A".
        if (notes.equals("null") || notes.isEmpty()) {
            owner.fragment.notesView.setText("N/A");
        } else {
            owner.fragment.notesView.setText(notes);
        }
        // Status is written on every run, whichever date branch was taken.
        owner.fragment.statusView.setText(status);
    }
}
