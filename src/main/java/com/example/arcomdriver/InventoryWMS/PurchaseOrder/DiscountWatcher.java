/*
 * Watches the discount box: non-empty text with a positive subTotal posts DiscountUpdateTask, and
 * empty text resets the label and posts DiscountResetTask.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class DiscountWatcher implements TextWatcher {

    public final Activity_CreatePO activity;
    public DiscountWatcher(Activity_CreatePO activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // While subTotal is 0 only the label is reset; discountAmount and grandTotal keep
            // their previous values.
            if (activity.subTotal > 0.0) {
                activity.runOnUiThread(new DiscountUpdateTask(this));
            } else {
                activity.discountText.setText(activity.currencySymbol + "0.00");
            }
        } else {
            activity.discountText.setText(activity.currencySymbol + "0.00");
            activity.runOnUiThread(new DiscountResetTask(this));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
