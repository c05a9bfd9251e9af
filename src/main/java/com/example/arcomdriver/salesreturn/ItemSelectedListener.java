/*
 * Reacts to a selection in the tax spinner. It stores the chosen tax id on the activity and passes
 * the matching name and percent to SpinnerSelectionRunnable.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.AdapterView;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Activity_UpdateSalesReturn activity;

    public ItemSelectedListener(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    @Override public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Activity_UpdateSalesReturn activity = this.activity;
        // taxIdList, termsNames and termsPercents are all read at the same spinner position, so
        // the three lists must match the spinner's entries in order and length. taxId is set first
        // because the runnable reads it.
        activity.taxId = activity.taxIdList.get(position);
        String n = activity.termsNames.get(position);
        String p = activity.termsPercents.get(position);
        activity.runOnUiThread(new SpinnerSelectionRunnable(this, n, p));
    }

    @Override public final void onNothingSelected(AdapterView<?> parent) {}
}
