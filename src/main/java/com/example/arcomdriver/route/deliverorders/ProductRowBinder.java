/*
 * Attaches the controls of one pending row in the load dialog when that row is clicked. It enables
 * minus unless the quantity field reads "1", and plus unless the field equals the row's
 * warehouseQty. It then installs plus, minus and delete listeners and a quantity watcher, all
 * bound to the clicked position in unusedList.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ViewHelper;
import androidx.emoji2.text.WidgetUtils;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ProductRowBinder implements RowBinder {
    public final ProductDialogRunnable outer;
    public final Spinner productSpinner;

    public ProductRowBinder(ProductDialogRunnable outer, Spinner productSpinner) {
        this.outer = outer;
        this.productSpinner = productSpinner;
    }

    @Override
    public final void onItemClick(View view, int position) {

            // With an empty list nothing is bound, since no position could index a row.
            if (outer.holder.activity.unusedList.size() != 0) {

                AppCompatEditText liPl_ProductQty = view.findViewById(R.id.MtQty_et);
                if (ViewHelper.hasText(liPl_ProductQty, "1")) {
                    WidgetUtils.setButtonState(view, R.id.MtProduct_minus, false, R.id.MtProduct_minus, false);
                } else {
                    WidgetUtils.setButtonState(view, R.id.MtProduct_minus, true, R.id.MtProduct_minus, true);

                }

                int maxValueWarehouse = Integer.parseInt(outer.holder.activity.unusedList.get(position).warehouseQty);

                // The comparison is on text: with warehouseQty "3", a field reading "3" disables
                // plus, but "03" does not equal "3" and leaves plus enabled.
                if (liPl_ProductQty.getText().toString().equals(String.valueOf(maxValueWarehouse))) {
                    WidgetUtils.setButtonState(view, R.id.MtProduct_plus, false, R.id.MtProduct_plus, false);
                } else {

                    WidgetUtils.setButtonState(view, R.id.MtProduct_plus, true, R.id.MtProduct_plus, true);
                }

                // The listeners are recreated on every click, so each captures the current
                // position; a new setOnClickListener replaces the earlier one on the same view.
                view.findViewById(R.id.MtProduct_minus).setOnClickListener(new MinusClickListener(ProductRowBinder.this, liPl_ProductQty, position));
                view.findViewById(R.id.MtProduct_plus).setOnClickListener(new PlusClickListener(ProductRowBinder.this, liPl_ProductQty, position));
                view.findViewById(R.id.deleteicon).setOnClickListener(new DeleteClickListener(ProductRowBinder.this, position));
                // The watcher from an earlier bind of this view is removed before a new one is added.
                app.sync.AppUtils.replaceWatcher(liPl_ProductQty, R.id.MtQty_et, new QuantityTextWatcher(ProductRowBinder.this, liPl_ProductQty, position));
            }
    }

    @Override
    public final void onLongItemClick() {

    }
}
