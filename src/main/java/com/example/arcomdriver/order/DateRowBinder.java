package com.example.arcomdriver.order;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fills one row's views from raw strings; the date must be in "yyyy-MM-dd'T'HH:mm:ss" form.
 */
public final class DateRowBinder implements Runnable {
    public final RowHolder holder;
    public final String date;
    public final String text;
    public final String note;
    public final String amount;
    public final String total;

    public DateRowBinder(RowHolder rowHolder, String str, String str2, String str3, String str4, String str5) {
        this.holder = rowHolder;
        this.date = str;
        this.text = str2;
        this.note = str3;
        this.amount = str4;
        this.total = str5;
    }

    @Override
    public final void run() {
        RowHolder rowHolder = this.holder;
        String str = this.date;
        String str2 = this.text;
        String str3 = this.note;
        String str4 = this.amount;
        String str5 = this.total;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            // Example: "2023-04-05T10:20:30" becomes "04/05/2023". A parse failure skips every
            // setText below, so the whole row stays unfilled.
            Date parse = simpleDateFormat.parse(str);
            str = new SimpleDateFormat("MM/dd/yyyy").format(parse);
            rowHolder.target.setText(str);
            rowHolder.text.setText(str2);
            // The literal text "null" (as JSON nulls often arrive) shows as "-"; a real null note
            // throws and is swallowed by the catch.
            if (str3.equals("null")) {
                rowHolder.note.setText("-");
            } else {
                rowHolder.note.setText(str3);
            }
            rowHolder.amount.setText(str4);
            rowHolder.total.setText(str5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
