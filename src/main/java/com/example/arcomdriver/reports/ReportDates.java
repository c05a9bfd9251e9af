/*
 * ReportActivity calls check before loading. It trims both texts and tests each for emptiness,
 * then parses both strictly and compares them, returning the first failing message.
 */
package com.example.arcomdriver.reports;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date range of a report: both dates typed as yyyy-MM-dd, the first not after the second.
 */
final class ReportDates {
    private ReportDates() {
    }

    /**
     * The message for the first problem with the two dates, or null when they can be used.
     */
    static String check(TextView from, TextView to) {
        String fromText = from.getText().toString().trim();
        String toText = to.getText().toString().trim();
        if (fromText.isEmpty()) {
            return "Select From Date!";
        }
        if (toText.isEmpty()) {
            return "Select To Date!";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict parsing rejects a month of 13 or a day of 32 instead of rolling the date over.
        format.setLenient(false);
        try {
            // Equal dates pass and give a one-day range.
            if (format.parse(fromText).after(format.parse(toText))) {
                return "From Date must not be after To Date!";
            }
        } catch (ParseException e) {
            return "Enter dates as yyyy-MM-dd!";
        }
        return null;
    }
}
