/*
 * Turns the checked button of a payment-method RadioGroup into a constant stored in
 * activity.pendingNote. Wallet, cash, cheque and charge each map to their own constant. Each store
 * happens inside a Runnable handed to runOnUiThread, so pendingNote changes only on the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.widget.RadioGroup;

import com.bmobile.order.R;

public final class PaymentMethodListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity_PoList activity;

    public PaymentMethodListener(Activity_PoList activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Activity_PoList act = activity;
        Runnable helper;
        if (checkedId == R.id.radiowallet) {
            helper = new Runnable() {
                public final void run() {
                    act.pendingNote = "d1586ef1-3043-45df-98b3-07ca54680ee2";
                    act.getClass();
                }
            };
        } else if (checkedId == R.id.radioCash) {
            helper = new Runnable() {
                public final void run() {
                    act.pendingNote = "4E142367-5F99-4AA7-99ED-931756978EE5";
                    act.getClass();
                }
            };
        } else if (checkedId == R.id.radioCheque) {
            helper = new Runnable() {
                public final void run() {
                    act.pendingNote = "7E1C2265-33C4-4F38-A1B3-55A80662A99C";
                    act.getClass();
                }
            };
        } else if (checkedId == R.id.radiCharge) {
            helper = new Runnable() {
                public final void run() {
                    act.pendingNote = "9554c957-06f1-4eef-b3bb-b12800c845b0";
                    act.getClass();
                }
            };
        } else {
            // Any other id leaves pendingNote unchanged. That includes -1, which RadioGroup
            // reports when the group is cleared.
            return;
        }
        // runOnUiThread runs the Runnable at once when already on the UI thread, and otherwise
        // queues it there.
        activity.runOnUiThread(helper);
    }
}
