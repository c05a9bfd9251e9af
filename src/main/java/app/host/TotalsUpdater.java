/*
 * Recomputes the order totals from the activity's input fields and writes each amount to its
 * label. Discount and shipping are worked out first, then tax if it is enabled, and finally the
 * grand total from the fields just updated.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;


public final class TotalsUpdater implements Runnable {
    public final Activity_CreatePO activity;
    public TotalsUpdater(Activity_CreatePO activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Discount
        if (!activity.discountEdit.getText().toString().isEmpty()) {
            // A non-numeric entry makes parseDouble throw NumberFormatException, which leaves run
            // before any later total is updated.
            double disPercent = Double.parseDouble(activity.discountEdit.getText().toString());
            // The discount is a percentage of the subtotal: a subTotal of 200 with 10 entered
            // gives 20.
            activity.discountAmount = (activity.subTotal * disPercent) / 100;
            androidx.activity.ScreenUtils.setAmountText(activity.discountAmount, new StringBuilder().append(activity.currencySymbol), activity.discountText);
        } else {
            activity.discountAmount = 0;
        }

        // Shipping
        if (!app.sync.AppUtils.isEmpty(activity.shippingChargeEdit)) {
            // Shipping is an absolute amount read from the field, not a percentage.
            activity.shippingAmount = androidx.emoji2.text.WidgetUtils.readDouble(activity.shippingChargeEdit);
            androidx.activity.ScreenUtils.setAmountText(activity.shippingAmount, new StringBuilder().append(activity.currencySymbol), activity.shippingChargeText);
        } else {
            activity.shippingAmount = 0;
        }

        // Tax
        if (activity.taxEnabled.equals("true")) {
            // When taxEnabled is not the string "true", this block is skipped and taxAmount keeps
            // its earlier value.
            if (!app.sync.AppUtils.isEmpty(activity.taxEdit)) {
                double taxPercent = Double.parseDouble(activity.taxEdit.getText().toString());
                // Tax uses taxableTotal, not subTotal: a taxableTotal of 180 at 5 gives 9.
                activity.taxAmount = (activity.taxableTotal * taxPercent) / 100;
                androidx.activity.ScreenUtils.setAmountText(activity.taxAmount, new StringBuilder().append(activity.currencySymbol), activity.taxText);
            } else {
                // When the field is empty only the amount is reset; the tax label is written only
                // when a value is entered.
                activity.taxAmount = 0;
            }
        }

        // With subTotal 200, tax 9, shipping 15 and discount 20, this gives 200 + 9 + 15 - 20 =
        // 204.
        activity.grandTotal = activity.subTotal + activity.taxAmount + activity.shippingAmount - activity.discountAmount;
        androidx.activity.ScreenUtils.setAmountText(activity.grandTotal, new StringBuilder().append(activity.currencySymbol), activity.payableAmountText);
    }
}
