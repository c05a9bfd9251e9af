/*
 * Handles a choice in the tax code list by taking the id, name and percent at the chosen position
 * from three parallel lists. The id is stored at once; the display and totals are updated in a
 * task run on the UI thread. Choosing the placeholder "Choose tax code" shows "(%) 0.00" in the
 * hint colour and leaves taxPercent and the totals unchanged.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.AdapterView;

import app.sync.AppUtils;

import com.bmobile.order.R;

public final class TaxCodeSelectListener implements AdapterView.OnItemSelectedListener {
    public final Activity_CreateInvoice invoice;

    public TaxCodeSelectListener(Activity_CreateInvoice invoice) {
        this.invoice = invoice;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        final Activity_CreateInvoice o = this.invoice;
        // taxCodeIds, taxCodeNames and taxCodePercents must share order and length. A list shorter
        // than pos+1 throws IndexOutOfBoundsException.
        o.taxCodeId = o.taxCodeIds.get(pos);
        String labelName = invoice.taxCodeNames.get(pos);
        String taxPerc = invoice.taxCodePercents.get(pos);
        invoice.runOnUiThread(new Runnable() {

            public final void run() {
                System.out.println("TermsCodeID----" + invoice.taxCodeId);
                System.out.println("TermsCodeName---" + labelName);
                System.out.println("TermsCodePercent---" + taxPerc);
                if (!labelName.equals("Choose tax code")) {
                    // A non-numeric percent makes parseDouble throw NumberFormatException.
                    double percent = Double.parseDouble(taxPerc);
                    invoice.taxPercentView.setText(AppUtils.formatAmount(percent) + "%");
                    invoice.taxPercentView.setTextColor(invoice.getResources().getColor(R.color.colorBlack));
                    // taxPercent is stored as formatted text rather than as a number.
                    invoice.taxPercent = AppUtils.formatAmount(Double.parseDouble(taxPerc));
                    invoice.updateTotals();
                } else {
                    invoice.taxPercentView.setText("(%) 0.00");
                    invoice.taxPercentView.setTextColor(invoice.getResources().getColor(R.color.ColorHint));
                }

            }
        });

    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
