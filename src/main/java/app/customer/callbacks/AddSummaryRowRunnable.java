/*
 * Adds one pricing row to the activity's orders list on the UI thread, formatting the subtotal and
 * total with the supplied DecimalFormat. It does not notify any adapter itself;
 * DismissProgressRunnable is the one that calls pricingAdapter.notifyDataSetChanged.
 */
package app.customer.callbacks;

import app.model.CustomerPricing;

import java.text.DecimalFormat;

public final class AddSummaryRowRunnable implements Runnable {
    public final PricingResponseCallback holder;
    public final String customerId;
    public final String contactType;
    public final String customerName;
    public final String code;
    public final DecimalFormat formatter;
    public final Double subtotal;
    public final Double total;
    public final String date;
    public final String status;
    public final String reference;

    /**
     * Values are kept in argument order, so what each field holds follows the caller's order
     * rather than the parameter names; for example, the amount argument ends up in reference.
     */
    public AddSummaryRowRunnable(PricingResponseCallback holder, String customerId, String addrType, String name, String oppId,
                                 DecimalFormat df, Double subtotal, Double total, String createdDate, String oppName, String amount) {
        this.holder = holder;
        this.customerId = customerId;
        this.contactType = addrType;
        this.customerName = name;
        this.code = oppId;
        this.formatter = df;
        this.subtotal = subtotal;
        this.total = total;
        this.date = createdDate;
        this.status = oppName;
        this.reference = amount;
    }

    @Override
    public final void run() {
        // Both money values go through the same formatter, so their rounding and grouping come
        // from its pattern.
        this.holder.activity.orders.add(new CustomerPricing(
                this.customerId,
                this.contactType,
                this.customerName,
                this.code,
                String.valueOf(this.formatter.format(this.subtotal)),
                String.valueOf(this.formatter.format(this.total)),
                this.date,
                this.status,
                this.reference
        ));
    }
}
