package app.adapter;

import android.view.View;
import android.widget.CheckBox;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Toggles an order line's selection and recomputes its total from the reference line's price.
 */
public final class LineCheckListener implements View.OnClickListener {
    private final int position;
    private final int referencePosition;
    private final AddressEditDialogTask.LineItemViewHolder holder;
    private final AddressEditDialogTask owner;

    public LineCheckListener(AddressEditDialogTask task, int position, AddressEditDialogTask.LineItemViewHolder holder, int position2) {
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

            owner.lines.get(this.position).selected = cb.isChecked();

            // The pattern needs an optional minus, at most one further character, then digits,
            // e.g. "-5" or "12"; other input takes the reference quantity.
            if (holder.quantityField.getText().toString().matches("-.?\\d+")) {

                // a zero quantity falls back to the reference line's quantity
                if (androidx.emoji2.text.m_2.l(holder.quantityField) == 0) {

                    this.owner.lines.get(this.position).quantity = this.owner.lines.get(referencePosition).quantity;
                    this.holder.quantityField.setText((this.owner.lines.get(referencePosition).quantity));

                } else {

                    this.owner.lines.get(this.position).quantity = this.holder.quantityField.getText().toString();
                    this.holder.quantityField.setText((this.holder.quantityField.getText().toString()));
                }

                Double Amount = androidx.emoji2.text.m_2.l(holder.quantityField);
                // Total is reference price times quantity, e.g. price "2.50" and quantity 4 gives
                // 10.0; a non-numeric price throws.
                amount = Double.valueOf(Double.parseDouble(this.owner.lines.get(referencePosition).price) * Amount);
                this.holder.totalText.setText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol).append(AppUtils.formatAmount(amount)).toString());

            } else {

                this.owner.lines.get(this.position).quantity = this.owner.lines.get(referencePosition).quantity;
                this.holder.quantityField.setText((this.owner.lines.get(referencePosition).quantity));

                Double TotalAmount = androidx.emoji2.text.m_2.l(holder.quantityField);
                amount = Double.valueOf(Double.parseDouble(this.owner.lines.get(referencePosition).price) * TotalAmount);
                this.holder.totalText.setText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol).append(AppUtils.formatAmount(amount)).toString());
            }

        } else {


            // This branch only runs when unchecked, so this check never returns.
            if (cb.isChecked()) {
                return;
            }

            this.owner.lines.get(this.position).selected = cb.isChecked();
            // Unchecking resets the line's quantity to the reference line's value.
            this.owner.lines.get(this.position).quantity = this.owner.lines.get(referencePosition).quantity;

            holder.quantityField.setText((this.owner.lines.get(referencePosition).quantity));

            Double FinalAmount = androidx.emoji2.text.m_2.l(holder.quantityField);
            amount = Double.valueOf(Double.parseDouble(this.owner.lines.get(referencePosition).price) * FinalAmount);
            this.holder.totalText.setText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol).append(AppUtils.formatAmount(amount)).toString());

        }
    }
}
