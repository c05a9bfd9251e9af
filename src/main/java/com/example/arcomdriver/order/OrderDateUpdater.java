/*
 * Writes pick list header values into the PickInfoCallback's views when run on the UI thread. The
 * callback passes the pick date, number, picker name, warehouse name and status into the date,
 * name, phone, email and address parameters, in that order.
 */
package com.example.arcomdriver.order;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UI Runnable — fills in the pick list header (date, number, picker, warehouse, status).
 */
public final class OrderDateUpdater implements Runnable {

    public final PickListLoader.PickInfoCallback binding;

    public final String dateText;

    public final String nameText;

    public final String phoneText;

    public final String emailText;

    public final String addressText;

    public OrderDateUpdater(PickListLoader.PickInfoCallback binding, String dateText, String nameText, String phoneText, String emailText, String addressText) {
        this.binding = binding;
        this.dateText = dateText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.addressText = addressText;
    }

    @Override
    public void run() {
        // Parsing needs a leading date-time in this pattern; if it fails, the catch skips every
        // setText call, so no header view is filled.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = parser.parse(dateText);
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            String formattedDate = formatter.format(date);

            binding.dateView.setText(formattedDate);

            binding.nameView.setText(nameText);

            // The third value, which carries the picker name, shows "-" when it is the text "null"
            // or empty.
            if (phoneText.equals("null") || phoneText.isEmpty()) {
                binding.phoneView.setText("-");
            } else {
                binding.phoneView.setText(phoneText);
            }

            binding.emailView.setText(emailText);

            binding.addressView.setText(addressText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
