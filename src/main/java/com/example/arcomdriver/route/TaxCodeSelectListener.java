/*
 * Reacts to a tax code choice by reading the same spinner position from the activity's id, name
 * and percentage lists, then posts TaxCodeUpdateTask to the UI thread.
 */
package com.example.arcomdriver.route;

public final class TaxCodeSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final TaxCodeLoadTask loadTask;

    public TaxCodeSelectListener(TaxCodeLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int idx, long id) {
        // orderTermsText gets the entry from extraIds, which holds the id; extraNames holds
        // the code name.
        loadTask.owner.route.orderTermsText = loadTask.owner.route.extraIds.get(idx);
        // Choosing the placeholder at position 0 yields the name "Choose tax code" and the
        // percentage "0".
        final String termsCodeId = loadTask.owner.route.extraNames.get(idx);
        final String txid = loadTask.owner.route.extraValues.get(idx);
        loadTask.owner.route.runOnUiThread(new TaxCodeUpdateTask(this, termsCodeId, txid));
    }
    @Override
    public final void onNothingSelected(android.widget.AdapterView<?> parent) {}
}
