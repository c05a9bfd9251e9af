/*
 * Handles a tap on a line's check box in a SalesRowAdapter row: it marks the line at position as
 * dirty or not, settles its quantity and redraws its amount. The line at referencePosition
 * supplies the fallback quantity (its mode value) and the multiplier (its owner value). The
 * holder's quantity field and amount text are both read and written. Every path ends by showing
 * the reference owner times the quantity now in the field, prefixed with the order history
 * currency symbol.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class LineCheckListener implements View.OnClickListener {
    private final int position;
    private final int referencePosition;
    private final SalesRowAdapter.SalesRowHolder holder;
    private final SalesRowAdapter owner;

    /**
     * position is the line being edited and position2 the reference line whose values are copied
     * in; both stay fixed for the listener's life.
     */
    public LineCheckListener(SalesRowAdapter task, int position, SalesRowAdapter.SalesRowHolder holder, int position2) {
        this.owner = task;
        this.position = position;
        this.holder = holder;
        this.referencePosition = position2;
    }

    @Override
    public final void onClick(View v) {

        Double amount;
        CheckBox cb = (CheckBox) v;

        if (cb.isChecked()) {

            owner.items.get(this.position).dirty = cb.isChecked();

            // The whole text must be an optional minus, at most one character of any kind, then
            // digits: "12" and ".5" match, but "1.5" does not and takes the fallback branch below.
            if (holder.quantityField.getText().toString().matches("-?.?\\d+")) {

                // a zero quantity falls back to the reference line's quantity
                if (androidx.emoji2.text.WidgetUtils.readDouble(holder.quantityField) == 0) {

                    this.owner.items.get(this.position).mode = this.owner.items.get(referencePosition).mode;
                    this.holder.quantityField.setText((this.owner.items.get(referencePosition).mode));

                } else {

                    this.owner.items.get(this.position).mode = this.holder.quantityField.getText().toString();
                    this.holder.quantityField.setText((this.holder.quantityField.getText().toString()));
                }

                Double Amount = androidx.emoji2.text.WidgetUtils.readDouble(holder.quantityField);
                // parseDouble throws NumberFormatException unless the reference line's owner holds
                // a numeric string. Example: owner "2.5" and quantity 4 give 10.0, shown as the
                // currency symbol followed by AppUtils.formatAmount(10.0).
                amount = Double.valueOf(Double.parseDouble(this.owner.items.get(referencePosition).owner) * Amount);
                this.holder.amountText.setText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol).append(AppUtils.formatAmount(amount)).toString());

            } else {

                this.owner.items.get(this.position).mode = this.owner.items.get(referencePosition).mode;
                this.holder.quantityField.setText((this.owner.items.get(referencePosition).mode));

                Double TotalAmount = androidx.emoji2.text.WidgetUtils.readDouble(holder.quantityField);
                amount = Double.valueOf(Double.parseDouble(this.owner.items.get(referencePosition).owner) * TotalAmount);
                this.holder.amountText.setText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol).append(AppUtils.formatAmount(amount)).toString());
            }

        } else {


            if (cb.isChecked()) {
                return;
            }

            this.owner.items.get(this.position).dirty = cb.isChecked();
            // Unchecking always restores the reference quantity, discarding whatever was typed
            // into the field.
            this.owner.items.get(this.position).mode = this.owner.items.get(referencePosition).mode;

            holder.quantityField.setText((this.owner.items.get(referencePosition).mode));

            Double FinalAmount = androidx.emoji2.text.WidgetUtils.readDouble(holder.quantityField);
            amount = Double.valueOf(Double.parseDouble(this.owner.items.get(referencePosition).owner) * FinalAmount);
            this.holder.amountText.setText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol).append(AppUtils.formatAmount(amount)).toString());

        }
    }
}
