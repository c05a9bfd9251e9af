/*
 * Maps a spinner pick to the activity's terms lists. It stores the chosen id on the activity and
 * passes the name and percent to a TermsSelectedRunnable on the UI thread.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.AdapterView;

// Resolves the selected term id and percentage and triggers the UI update
public final class TermsSelectedListener implements AdapterView.OnItemSelectedListener {

    public final Activity_UpdateOrder activity;

    public TermsSelectedListener(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // termsIds, termsNames and termsPercents are read at one position, so they must stay
        // aligned with the spinner's items.
        activity.termsCodeId = activity.termsIds.get(position);
        String termsName     = activity.termsNames.get(position);
        String termsPercent  = activity.termsPercents.get(position);
        activity.runOnUiThread(new TermsSelectedRunnable(this, termsName, termsPercent));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
