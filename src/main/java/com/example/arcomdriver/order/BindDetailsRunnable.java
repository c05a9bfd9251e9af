/*
 * Copies the order's header values, which live in static fields of ActivityOrdersDetails, into the
 * text views held by a DetailsViews bundle. Amounts are parsed as doubles, formatted and prefixed
 * with the currency symbol from Activity_OrdersHistory. Text fields that are empty or hold the
 * literal text null are replaced with a dash or N/A. The statics must be filled before run is
 * called, because it reads them only at that moment.
 */
package com.example.arcomdriver.order;

import app.sync.AppUtils;

public final class BindDetailsRunnable implements Runnable {

    public final ActivityOrdersDetails.DetailsViews views;

    public BindDetailsRunnable(ActivityOrdersDetails.DetailsViews views) {
        this.views = views;
    }

    @Override
    public final void run() {
        // An order number that already starts with DRFOM is shown as is; any other gets an SO
        // prefix, so 1042 becomes SO 1042.
        if (ActivityOrdersDetails.assigneeIdArray.startsWith("DRFOM")) {
            views.orderNumberView.setText(ActivityOrdersDetails.assigneeIdArray);
        } else {
            views.orderNumberView.setText("SO " + ActivityOrdersDetails.assigneeIdArray);
        }

        views.customerNameView.setText(ActivityOrdersDetails.customerName);
        views.pickedCountView.setText(ActivityOrdersDetails.pickedCount);
        views.orderDateView.setText(ActivityOrdersDetails.orderDate);
        views.deliveryMethodView.setText(ActivityOrdersDetails.deliveryMethod);
        views.paymentTermsView.setText(ActivityOrdersDetails.paymentTerms);

        views.notesView.setText(ActivityOrdersDetails.notes);
        // Notes show a single dash when the stored text is empty or the literal null, otherwise
        // the notes themselves.
        if (ActivityOrdersDetails.notes.equals("null") || ActivityOrdersDetails.notes.isEmpty()) {
            views.notesView.setText("-");
        } else {
            views.notesView.setText(ActivityOrdersDetails.notes);
        }
        // Balance due gets a leading minus ahead of the currency symbol. Every amount string here
        // must parse as a double; if one does not, Double.valueOf throws and the views after it
        // keep their old text.
        views.balanceDueView.setText("-" + Activity_OrdersHistory.currencySymbol
                + AppUtils.formatAmount(Double.valueOf(ActivityOrdersDetails.balanceDue)));
        views.totalAmountView.setText(Activity_OrdersHistory.currencySymbol
                + AppUtils.formatAmount(Double.valueOf(ActivityOrdersDetails.totalAmount)));
        views.subtotalView.setText(Activity_OrdersHistory.currencySymbol
                + AppUtils.formatAmount(Double.valueOf(ActivityOrdersDetails.subtotal)));
        // Percent fields are inserted as raw text, so a discount of 5 gives the label
        // Discount(5%).
        views.discountLabelView.setText("Discount(" + ActivityOrdersDetails.discountPercent + "%)");
        views.taxLabelView.setText("Customer Tax(" + ActivityOrdersDetails.taxPercent + "%)");
        views.grandTotalView.setText(Activity_OrdersHistory.currencySymbol
                + AppUtils.formatAmount(Double.valueOf(ActivityOrdersDetails.grandTotal)));
        views.amountInWordsView.setText(AppUtils.amountInWords(ActivityOrdersDetails.grandTotal));
        views.shippingFeeView.setText(Activity_OrdersHistory.currencySymbol
                + AppUtils.formatAmount(Double.valueOf(ActivityOrdersDetails.shippingFee)));
        views.handlingFeeView.setText(Activity_OrdersHistory.currencySymbol
                + AppUtils.formatAmount(Double.valueOf(ActivityOrdersDetails.handlingFee)));
        views.taxAmountView.setText(Activity_OrdersHistory.currencySymbol
                + AppUtils.formatAmount(Double.valueOf(ActivityOrdersDetails.taxAmount)));

        // Each contact and warehouse field falls back to N/A when it is empty or the literal null,
        // the same rule for all four.
        if ((ActivityOrdersDetails.contactPhone.equals("") && ActivityOrdersDetails.contactPhone.isEmpty())
                || ActivityOrdersDetails.contactPhone.equals("null")) {
            views.contactPhoneView.setText("N/A");
        } else {
            views.contactPhoneView.setText(ActivityOrdersDetails.contactPhone);
        }
        if ((ActivityOrdersDetails.selectedWarehouse.equals("") && ActivityOrdersDetails.selectedWarehouse.isEmpty())
                || ActivityOrdersDetails.selectedWarehouse.equals("null")) {
            views.warehouseView.setText("N/A");
        } else {
            views.warehouseView.setText(ActivityOrdersDetails.selectedWarehouse);
        }
        if ((ActivityOrdersDetails.contactEmail.equals("") && ActivityOrdersDetails.contactEmail.isEmpty())
                || ActivityOrdersDetails.contactEmail.equals("null")) {
            views.contactEmailView.setText("N/A");
        } else {
            views.contactEmailView.setText(ActivityOrdersDetails.contactEmail);
        }
        if ((ActivityOrdersDetails.contactName.equals("") && ActivityOrdersDetails.contactName.isEmpty())
                || ActivityOrdersDetails.contactName.equals("null")) {
            views.contactNameView.setText("N/A");
        } else {
            views.contactNameView.setText(ActivityOrdersDetails.contactName);
        }
    }
}
