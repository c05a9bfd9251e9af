package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the tax box: non-empty text with a positive taxableTotal posts TaxUpdateTask, and empty
 * text resets the label and posts TaxResetTask.
 */
public final class TaxWatcher implements TextWatcher {

    public final Activity_CreatePO activity;
    public TaxWatcher(Activity_CreatePO activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // While taxableTotal is 0 only the label is reset; taxAmount and grandTotal keep their
            // previous values.
            if (activity.taxableTotal > 0.0) {
                activity.runOnUiThread(new TaxUpdateTask(this));
            } else {
                activity.taxText.setText(activity.currencySymbol + "0.00");
            }
        } else {
            activity.taxText.setText(activity.currencySymbol + "0.00");
            activity.runOnUiThread(new TaxResetTask(this));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
