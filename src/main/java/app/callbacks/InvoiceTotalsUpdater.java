/*
 * Recomputes the invoice's discount, shipping, tax and payable total from the input fields of
 * Activity_CreateInvoiceRoute. Each amount is written back to a field of that activity and, for a
 * non-empty input, to its matching view with the shared currency symbol in front. Every part is
 * set before the total, which reads them all.
 */
package app.callbacks;

import androidx.activity.ScreenUtils;

import com.example.arcomdriver.invoice.InvoiceFormActivity;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;


public final class InvoiceTotalsUpdater implements Runnable {
    public final Activity_CreateInvoiceRoute route;

    public InvoiceTotalsUpdater(Activity_CreateInvoiceRoute activity_CreateInvoiceRoute) {
        this.route = activity_CreateInvoiceRoute;
    }

    @Override
    public final void run() {
        Activity_CreateInvoiceRoute activity_CreateInvoiceRoute = this.route;
        if (!app.sync.AppUtils.isEmpty(activity_CreateInvoiceRoute.discountInput)) {
            // The discount is a percentage of subTotal. For example, 10 on a subTotal of 200 gives
            // 20. Text that is not a number, such as a lone ".", counts as 0.
            activity_CreateInvoiceRoute.discountAmount = (InvoiceFormActivity.number(activity_CreateInvoiceRoute.discountInput.getText().toString()) * activity_CreateInvoiceRoute.subTotal) / 100.0d;
            StringBuilder sb = new StringBuilder();
            sb.append(Activity_OrdersHistory.currencySymbol);
            ScreenUtils.setAmountText(activity_CreateInvoiceRoute.discountAmount, sb, activity_CreateInvoiceRoute.discountView);
        } else {
            // An empty discount input zeroes the amount but leaves discountView showing its last
            // text. The shipping and tax branches do the same.
            activity_CreateInvoiceRoute.discountAmount = 0.0d;
        }
        if (!app.sync.AppUtils.isEmpty(activity_CreateInvoiceRoute.shippingInput)) {
            activity_CreateInvoiceRoute.shippingAmount = androidx.emoji2.text.WidgetUtils.readDouble(activity_CreateInvoiceRoute.shippingInput);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(Activity_OrdersHistory.currencySymbol);
            ScreenUtils.setAmountText(activity_CreateInvoiceRoute.shippingAmount, sb2, activity_CreateInvoiceRoute.shippingView);
        } else {
            activity_CreateInvoiceRoute.shippingAmount = 0.0d;
        }
        // Tax is only touched when customerTaxableFlag is the text "true". Otherwise taxAmount
        // keeps whatever value it had before this run.
        if (activity_CreateInvoiceRoute.customerTaxableFlag.equals("true")) {
            if (!app.sync.AppUtils.isEmpty(activity_CreateInvoiceRoute.taxInput)) {
                // Tax is a percentage of taxableSubTotal, not subTotal, so 8 on a taxable 50 gives
                // 4. Text that Double.parseDouble cannot read throws NumberFormatException out of
                // run.
                activity_CreateInvoiceRoute.taxAmount = (Double.parseDouble(activity_CreateInvoiceRoute.taxInput.getText().toString()) * activity_CreateInvoiceRoute.taxableSubTotal) / 100.0d;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(Activity_OrdersHistory.currencySymbol);
                ScreenUtils.setAmountText(activity_CreateInvoiceRoute.taxAmount, sb3, activity_CreateInvoiceRoute.taxView);
            } else {
                activity_CreateInvoiceRoute.taxAmount = 0.0d;
            }
        }
        // For example, subTotal 200, tax 4, shipping 10 and discount 20 give a payable 194.
        activity_CreateInvoiceRoute.totalAmount = (activity_CreateInvoiceRoute.subTotal + activity_CreateInvoiceRoute.taxAmount + activity_CreateInvoiceRoute.shippingAmount) - activity_CreateInvoiceRoute.discountAmount;
        StringBuilder sb4 = new StringBuilder();
        sb4.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(activity_CreateInvoiceRoute.totalAmount, sb4, activity_CreateInvoiceRoute.payableView);
    }
}
