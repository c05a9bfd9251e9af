/*
 * Reads the id, name and percent of the picked tax code and hands them to TaxCodeRunnable.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.AdapterView;

public final class TaxCodeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final Activity_CreateSalesReturn activity;

    public TaxCodeSelectedListener(Activity_CreateSalesReturn activity) { this.activity = activity; }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // taxCodeIds, taxCodeNames and taxCodePercents are read at the same spinner position, so
        // the three lists must share order and length.
        activity.taxCodeId = activity.taxCodeIds.get(position);
        final String codeName = activity.taxCodeNames.get(position);
        final String percent = activity.taxCodePercents.get(position);

        // On the main thread the runnable runs at once.
        activity.runOnUiThread(new TaxCodeRunnable(this, codeName, percent));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) { }
}
