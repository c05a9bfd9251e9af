/*
 * Watches the deduction field of either order screen, depending on which constructor built it, and
 * schedules total updates on the UI thread. Non-empty text with a positive subtotal schedules a
 * reading of the deduction. Non-empty text with a subtotal of zero or less only shows a zero
 * deduction. Emptied text shows zero and schedules a reset of the stored deduction. The create
 * screen uses DeductionUpdater and DeductionResetUpdater; the update screen uses its own
 * runnables.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;
public final class DeductionWatcher implements TextWatcher {
    /**
     * Create-order screen; null when the watcher serves the update screen.
     */
    public final Activity_CreateOrder outer;

    /**
     * Update-order screen; when it is non-null, onTextChanged takes the update path.
     */
    public final Activity_UpdateOrder activity;

    public DeductionWatcher(Activity_CreateOrder activity) {
        this.outer = activity;
        this.activity = null;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (this.activity != null) {
            onTextChangedOfUpdate(charSequence, start, before, count);
            return;
        }
        Runnable updater;
        if(!TextUtils.isEmpty(charSequence)) {
            if (this.outer.subtotal > 0) {
                updater = new DeductionUpdater(this);
            } else {
                // With no subtotal, the stored deduction and total stay unchanged; only the label
                // shows zero.
                this.outer.deductionView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
                return;
            }
        }else {
            // The label is cleared at once, while the stored amount and total are reset by the
            // posted runnable.
            this.outer.deductionView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            updater = new DeductionResetUpdater(this);
        }
        this.outer.runOnUiThread(updater);
    }

    public DeductionWatcher(Activity_UpdateOrder activity) {
        this.activity = activity;
        this.outer = null;
    }

    /**
     * Update-screen version with the same three cases; here the zero label for a missing subtotal
     * is built through WidgetUtils.setJoinedText.
     */
    public final void onTextChangedOfUpdate(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            if (activity.subtotal > 0) {
                activity.runOnUiThread(new DeductionUpdateRunnable(this));
            } else {
                AppCompatTextView deductionView = activity.deductionView;
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.0", deductionView);
            }
        } else {
            activity.deductionView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            activity.runOnUiThread(new DeductionResetRunnable(this));
        }
    }
}
