/*
 * Binds listeners to a tapped or bound row for one of four owners: the unloading activity,
 * AddMultipleItemsTask, ProductLoadDialog or ShowAddItemsDialogTask. Each constructor sets exactly
 * one of the four owner fields and sets the other three to null. onItemClick picks a path by
 * testing dialogTask, then owner, then task, and falls back to the truck unloading path. Text
 * watchers are installed through replaceWatcher, which keeps at most one watcher per field and tag
 * key, so repeated binds do not stack them.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;

import com.bmobile.order.R;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import app.sync.IntRangeInputFilter;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Exactly one owner field is non-null; the methods for the other modes must not be reached for a
 * given instance.
 */
public final class ProductRowBinder implements RowBinder {
    public final Activity_RouteUnLoading activity;

    public ProductRowBinder(Activity_RouteUnLoading activity) {
        this.dialogTask = null;
        this.owner = null;
        this.task = null;
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (dialogTask != null) {
            onItemClickForGeneratedInvoice(view, position);
            return;
        }
        if (owner != null) {
            onItemClickForNewLocation(view, position);
            return;
        }
        if (task != null) {
            onItemClickForInvoice(view, position);
            return;
        }
        // Truck unloading path. It wires the load button, the warehouse icon (a no-op) and the row
        // checkbox to listeners that carry this row's position.
        final AppCompatImageView ic_order = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        final AppCompatButton btn_load = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        final AppCompatTextView ontruck_quantity = (AppCompatTextView) view.findViewById(R.id.loOrderOntrk_tv);
        btn_load.setOnClickListener(new ProductLoadClickListener(this, position, btn_load, ic_order, ontruck_quantity));
        view.findViewById(R.id.addWarehouseEye_rll).setOnClickListener(new ProductNoOpClickListener());
        view.findViewById(R.id.unload_check).setOnClickListener(new ProductCheckClickListener(this, position));
    }

    @Override
    public void onLongItemClick() {
    }

    // The ForInvoice variant, merged from ProductRowBinder.2
    public final AddMultipleItemsTask task;

    public ProductRowBinder(AddMultipleItemsTask t) {
        this.dialogTask = null;
        this.owner = null;
        this.activity = null; this.task = t; }

    /**
     * Attaches new watchers and listeners every time a row is bound; text watchers from earlier
     * binds are replaced.
     */
    private void onItemClickForInvoice(View view, int position) {

        final EditText quantity = (EditText) view.findViewById(R.id.MtQty_et);
        final EditText price = (EditText) view.findViewById(R.id.p4_tv);
        final AppCompatTextView amount = (AppCompatTextView) view.findViewById(R.id.mtAmount_tv);

        // Calls setButtonState with false for the minus control when the quantity field reads "1",
        // and with true otherwise.
        if (androidx.appcompat.widget.ViewHelper.hasText(quantity, "1")) {
            androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_minus, false, R.id.MtProduct_minus, false);
        } else {
            androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_minus, true, R.id.MtProduct_minus, true);
        }


        // Customer rows take priority. When route.routeCustomers is non-empty, the quantity limit
        // comes from the customer at this position; otherwise it comes from routeProducts.
        if ((task.route.routeCustomers.size()) > (0)) {
            // extraB must parse as an int, or Integer.parseInt throws NumberFormatException during
            // binding. For example, "5" limits the quantity input to 1..5.
            int max = Integer.parseInt(task.route.routeCustomers.get(position).extraB);
            quantity.setFilters(new InputFilter[]{new IntRangeInputFilter(1, max)});

            // A quantity already equal to the limit sets the plus control's state to false, so it
            // cannot go higher.
            if (quantity.getText().toString().equals(task.route.routeCustomers.get(position).extraB)) {
                androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_plus, false, R.id.MtProduct_plus, false);
            }

            if (androidx.appcompat.widget.ViewHelper.hasText(quantity, "1")) {
                androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_minus, false, R.id.MtProduct_minus, false);
            }

            replaceWatcher(quantity, R.id.MtQty_et, new MinusPlusStateWatcher(quantity, view, max));

            replaceWatcher(price, R.id.p4_tv, new SearchAmountWatcher(position, price, quantity, amount, this));

            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new SearchQtyMinusListener(this, position, quantity, amount));

            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new SearchQtyPlusListener(this, position, quantity, amount));

            view.findViewById(R.id.AddchkSelected).setOnClickListener(new SearchRowSelectListener(this, position));

            view.findViewById(R.id.chkSelected).setOnClickListener(new SearchRowCheckListener(this, position, quantity));

        } else {

            // Same limit rule, taken from the route product at this position.
            int maxValue = Integer.parseInt(task.route.routeProducts.get(position).extraB);
            quantity.setFilters(new InputFilter[]{new IntRangeInputFilter(1, maxValue)});
            // Both comparisons match the same text for a plain number; for extraB "7", a quantity
            // of "7" sets the plus control's state to false.
            if (quantity.getText().toString().equals(task.route.routeProducts.get(position).extraB) || quantity.getText().toString().equals(String.valueOf(maxValue))) {
                androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_plus, false, R.id.MtProduct_plus, false);
            }
            // An empty field, "0" or "1" all set the minus control's state to false, so the
            // quantity cannot drop below the filter's lower bound.
            if (androidx.appcompat.widget.ViewHelper.hasText(quantity, "1") || androidx.appcompat.widget.ViewHelper.hasText(quantity, "") || androidx.appcompat.widget.ViewHelper.hasText(quantity, "0")) {
                androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_minus, false, R.id.MtProduct_minus, false);
            }


            replaceWatcher(quantity, R.id.MtQty_et, new QtyStateWatcher(quantity, view, maxValue));

            view.findViewById(R.id.chkSelected).setOnClickListener(new RowCheckListener(this, position, quantity, amount));

            replaceWatcher(price, R.id.p4_tv, new RowAmountWatcher(position, quantity, price, amount, this));

            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new QtyMinusClickListener(this, position, quantity, amount));

            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new QtyPlusClickListener(this, position, quantity, amount));

            view.findViewById(R.id.AddchkSelected).setOnClickListener(new RowSelectClickListener(this, position));
        }
    }

    // The ForNewLocation variant, merged from ProductRowBinder.3
    public final ProductLoadDialog owner;

    public ProductRowBinder(ProductLoadDialog owner) {
        this.dialogTask = null;
        this.activity = null;
        this.task = null;
        this.owner = owner;
    }

    private final void onItemClickForNewLocation(View view, int position) {
        // Binds only when the dialog's activity has spare items; with an empty list the row gets
        // no listeners.
        if (this.owner.activity.spareItems.size() != 0) {
            AppCompatEditText qtyField = (AppCompatEditText)view.findViewById(R.id.MtQty_et);
            if (androidx.appcompat.widget.ViewHelper.hasText(qtyField, "1")) {
                androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_minus, false, R.id.MtProduct_minus, false);
            } else {
                androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_minus, true, R.id.MtProduct_minus, true);
            }

            // availQty must parse as an int. A quantity equal to it sets the plus control's state
            // to false, and any other value sets it to true.
            int qty = Integer.parseInt(this.owner.activity.spareItems.get(position).availQty);
            if (qtyField.getText().toString().equals(String.valueOf(qty))) {
                androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_plus, false, R.id.MtProduct_plus, false);
            } else {
                androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_plus, true, R.id.MtProduct_plus, true);
            }

            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new QtyMinusListener(this, qtyField, position));
            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new QtyPlusListener(this, qtyField, position));
            view.findViewById(R.id.deleteicon).setOnClickListener(new DeleteProductListener(this, position));

            // A new text watcher replaces the previous one on every bind.
            replaceWatcher(qtyField, R.id.MtQty_et, new QtyTextWatcher(this, qtyField, position));
        }
    }

    // The ForGeneratedInvoice variant, merged from ProductRowBinder.4
    public ProductRowBinder(ShowAddItemsDialogTask addItemsDialogTask) {
        this.activity = null;
        this.task = null;
        this.owner = null;
        this.dialogTask = addItemsDialogTask;
    }

    private final void onItemClickForGeneratedInvoice(View view, int position) {
        EditText quantity = (EditText) view.findViewById(R.id.MtQty_et);
        EditText price = (EditText) view.findViewById(R.id.p4_tv);
        AppCompatTextView amountText = (AppCompatTextView) view.findViewById(R.id.mtAmount_tv);

        // With selected items present, the row works against the selected-items listeners;
        // otherwise the all-items variants are used.
        if (this.dialogTask.route.selectedItems.size() > 0) {
            // Listeners are set on every bind; the previous text watcher is removed first, so a
            // rebound row view carries one text watcher at a time.
            replaceWatcher(price, R.id.p4_tv, new QuantityWatcher(this, price, position, quantity, amountText));
            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new QuantityMinusClickListener(this, quantity, position, amountText));
            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new QuantityPlusClickListener(this, quantity, position, amountText));
            view.findViewById(R.id.AddchkSelected).setOnClickListener(new RowSelectCheckListener(this, position));
        } else {
            replaceWatcher(price, R.id.p4_tv, new AllQuantityWatcher(this, price, position, quantity, amountText));
            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new AllQuantityMinusClickListener(this, quantity, position, amountText));
            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new AllQuantityPlusClickListener(this, quantity, position, amountText));
            view.findViewById(R.id.AddchkSelected).setOnClickListener(new AllRowSelectCheckListener(this, position));
        }
    }

    public final ShowAddItemsDialogTask dialogTask;

    /**
     * Removes the watcher stored under this tag key, if any, before adding the new one, so the
     * field keeps one watcher per key. The key must be a resource id, as Android requires for
     * keyed tags; every caller passes an R.id value.
     */
    private static void replaceWatcher(EditText field, int key, TextWatcher watcher) {
        Object old = field.getTag(key);
        if (old instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) old);
        }
        field.setTag(key, watcher);
        field.addTextChangedListener(watcher);
    }
}
