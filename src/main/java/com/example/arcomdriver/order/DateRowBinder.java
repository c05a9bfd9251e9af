/*
 * Fills one row holder's views with a date, text, note, amount and total captured at construction.
 * The date is reformatted from a timestamp to month/day/year first.
 */
package com.example.arcomdriver.order;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateRowBinder implements Runnable {
    public final RowHolder holder;
    public final String date;
    public final String text;
    public final String note;
    public final String amount;
    public final String total;

    public DateRowBinder(RowHolder rowHolder, String date, String text, String note, String amount, String total) {
        this.holder = rowHolder;
        this.date = date;
        this.text = text;
        this.note = note;
        this.amount = amount;
        this.total = total;
    }

    @Override
    public final void run() {
        RowHolder rowHolder = this.holder;
        String date = this.date;
        String text = this.text;
        String note = this.note;
        String amount = this.amount;
        String total = this.total;
        // Input must match yyyy-MM-dd'T'HH:mm:ss. SimpleDateFormat.parse ignores text after the
        // matched part, so a trailing fraction of a second still parses. The output keeps only
        // MM/dd/yyyy.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date parse = simpleDateFormat.parse(date);
            date = new SimpleDateFormat("MM/dd/yyyy").format(parse);
            rowHolder.target.setText(date);
            rowHolder.text.setText(text);
            // A note holding the literal text "null" is shown as "-".
            if (note.equals("null")) {
                rowHolder.note.setText("-");
            } else {
                rowHolder.note.setText(note);
            }
            rowHolder.amount.setText(amount);
            rowHolder.total.setText(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
