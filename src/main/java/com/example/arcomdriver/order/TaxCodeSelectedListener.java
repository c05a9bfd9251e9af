/*
 * Spinner listener for the create-order tax code. It stores the chosen id from taxCodeIds and
 * posts a TaxCodeUpdater with the matching name and percent. The name and percent come from
 * parallel lists at the same position, so the three lists must stay aligned. Nothing happens when
 * the selection is cleared.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.AdapterView;

public final class TaxCodeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Activity_CreateOrder outer;

    public TaxCodeSelectedListener(Activity_CreateOrder activity_CreateOrder) {
        this.outer = activity_CreateOrder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.outer.taxCodeId = this.outer.taxCodeIds.get(position);
        String taxCodeName = this.outer.taxCodeNames.get(position);
        String taxCodePercent = this.outer.taxCodePercents.get(position);
        this.outer.runOnUiThread(new TaxCodeUpdater(this, taxCodeName, taxCodePercent));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
