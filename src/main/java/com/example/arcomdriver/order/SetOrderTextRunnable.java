/*
 * Fills a TextViewBinding's nine text views from strings captured at construction. The first
 * string is a timestamp reformatted as month/day/year, and the rest are copied with the literal
 * text null replaced by a blank or a dash.
 */
package com.example.arcomdriver.order;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SetOrderTextRunnable implements Runnable {

    public final TextViewBinding holder;
    public final String dateText;
    public final String valueB;
    public final String valueC;
    public final String valueD;
    public final String valueE;
    public final String valueF;
    public final String valueG;
    public final String valueH;
    public final String valueI;

    public SetOrderTextRunnable(TextViewBinding outerInstance, String dateText, String valueB, String valueC, String valueD,
                         String valueE, String valueF, String valueG, String valueH, String valueI) {
        this.holder = outerInstance;
        this.dateText = dateText;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.valueE = valueE;
        this.valueF = valueF;
        this.valueG = valueG;
        this.valueH = valueH;
        this.valueI = valueI;
    }

    @Override
    public final void run() {
        // The input must match year-month-day, a T, then hours, minutes and seconds.
        // DateFormat.parse reads from the start, so trailing text such as fractional seconds is
        // ignored, while a shorter or differently shaped value throws before any view is set.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = inputFormat.parse(dateText);
            DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            String formattedDate = outputFormat.format(date);

            holder.dateView.setText(formattedDate);
            holder.viewB.setText(valueB);
            holder.viewC.setText(valueC);
            holder.viewD.setText(valueD);
            holder.viewE.setText(valueE);

            if (valueF.equals("null")) {
                holder.viewF.setText("");
            } else {
                holder.viewF.setText(valueF);
            }
            if (valueG.equals("null")) {
                holder.viewG.setText("");
            } else {
                holder.viewG.setText(valueG);
            }
            if (valueH.equals("null")) {
                holder.viewH.setText("-");
            } else {
                holder.viewH.setText(valueH);
            }
            if (valueI.equals("null")) {
                holder.viewI.setText("-");
            } else {
                holder.viewI.setText(valueI);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
