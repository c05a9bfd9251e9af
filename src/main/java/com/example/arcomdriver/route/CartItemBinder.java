/*
 * Binds the controls of one cart row each time the recycler reports a click on it. It works in one
 * of two modes, chosen by the constructor: a route invoice mode that reads
 * `route.selectedProducts`, and a route-loading mode that reads `owner.activity.cartItems`. Each
 * constructor sets the other of `route` and `owner` to null, and `onItemClick` dispatches on
 * `owner`. Each bind creates fresh click listeners and text watchers that hold the row position.
 * `replaceWatcher` keeps at most one of this binder's watchers per field across rebinds.
 */
package com.example.arcomdriver.route;

import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import recycler.RowBinder;
import app.sync.IntRangeInputFilter;

import com.bmobile.order.R;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.Map;
import java.util.WeakHashMap;

public final class CartItemBinder implements RowBinder {
    
    public final Activity_CreateInvoiceRoute route;

    /**
     * Keyed weakly by field, so an entry does not by itself keep a discarded row view alive. The
     * value is the watcher last attached through `replaceWatcher`.
     */
    private final Map<EditText, TextWatcher> watchers = new WeakHashMap<>();

    /**
     * Attaches the new watcher and detaches the one this binder attached to the same field before.
     * Without the removal, every rebind would add another watcher, and each keystroke would run
     * all of them with their older positions. Watchers added to the field by other code are left
     * alone.
     */
    private void replaceWatcher(EditText input, TextWatcher watcher) {
      TextWatcher old = watchers.put(input, watcher);
      if (old != null) {
        input.removeTextChangedListener(old);
      }
      input.addTextChangedListener(watcher);
    }
    
    @Override
    public final void onItemClick(View view, int position) {
      // `owner` is set only by the `ProductLoadDialogTask` constructor. A non-null `owner` selects
      // the route-loading layout and skips the rest of this method.
      if (owner != null) {
          onItemClickForRouteLoading(view, position);
          return;
      }
      EditText quantityInput = (EditText)view.findViewById(R.id.cart_product_quantity_text_View);
      AppCompatTextView amountView = (AppCompatTextView)view.findViewById(R.id.orderAmt_tv);
      EditText priceInput = (EditText)view.findViewById(R.id.ItPrice_et);
      AppCompatTextView plusButton = (AppCompatTextView)view.findViewById(R.id.cart_product_plus_btn);
      AppCompatTextView minusButton = (AppCompatTextView)view.findViewById(R.id.cart_product_minus_btn);
      // The cap comes from the item's `priceTag` and must parse as an int, or
      // `NumberFormatException` is thrown before any listener is set. For a `priceTag` of "5", the
      // field gets an `IntRangeInputFilter` built with 1 and 5.
      int maxQuantity = Integer.parseInt(this.route.selectedProducts.get(position).priceTag);
      quantityInput.setFilters(new InputFilter[]{new IntRangeInputFilter(1, maxQuantity)});
    
      String maxQuantityText = String.valueOf(maxQuantity);
      System.out.println("Recycler touch:" + maxQuantityText);
      // Compares the exact text, so only a field holding "1" passes false for the minus button.
      // Any other text, including an empty field, passes true.
      if (quantityInput.getText().toString().equals("1")) {
        WidgetUtils.setButtonState(view, R.id.cart_product_minus_btn, false, R.id.cart_product_minus_btn, false);
      } else {
        WidgetUtils.setButtonState(view, R.id.cart_product_minus_btn, true, R.id.cart_product_minus_btn, true);
      }
    
      // There is no else branch, so a bind never re-enables the plus button. With a cap of 5, it
      // is disabled only when the trimmed field reads "5".
      if (quantityInput.getText().toString().trim().equals(maxQuantityText)) {
        plusButton.setClickable(false);
        plusButton.setEnabled(false);
      }
    
      // Listeners are rebuilt on every bind. TextWatchers replace the ones set by the previous
      // bind of the same view.
      view.findViewById(R.id.cart_product_plus_btn).setOnClickListener(new PlusButtonListener(this, quantityInput, maxQuantity, position, priceInput, amountView));
      // quantity watcher
      replaceWatcher(quantityInput, new QuantityTextWatcher(quantityInput, maxQuantity, plusButton, minusButton));
      // price watcher
      replaceWatcher(priceInput, new PriceTextWatcher(this, priceInput, position, amountView));
      // minus button listener
      view.findViewById(R.id.cart_product_minus_btn).setOnClickListener(new MinusButtonListener(this, quantityInput, position, amountView));
    
      // delete item
      view.findViewById(R.id.cart_product_delete_btn).setOnClickListener(new DeleteItemListener(this, position));
    
      // selected items checkbox
      view.findViewById(R.id.AddchkSelected).setOnClickListener(new SelectedCheckListener(this, position));
    }
    
    @Override
    public final void onLongItemClick() {
    }
    
    /**
     * Route invoice mode: `owner` is null, so `onItemClick` and the listeners take the
     * `selectedProducts` path.
     */
    public CartItemBinder(Activity_CreateInvoiceRoute route) {
      this.owner = null;
      this.route = route;
    }

    // The ForRouteLoading variant, merged from CartItemBinder.2
    public final ProductLoadDialogTask owner;

    /**
     * Works on `owner.activity.cartItems` with its own view ids, and binds nothing when that list
     * is empty. Here both buttons are set enabled or disabled explicitly on each bind.
     */
    private void onItemClickForRouteLoading(View v, int rowPosition) {
        ProductLoadDialogTask task = owner;
        if (task.activity.cartItems.size() != 0) {
            final AppCompatEditText text = v.findViewById(R.id.MtQty_et);
            if (text.getText().toString().equals("1")) {
                v.findViewById(R.id.MtProduct_minus).setEnabled(false);
                v.findViewById(R.id.MtProduct_minus).setClickable(false);
            } else {
                v.findViewById(R.id.MtProduct_minus).setEnabled(true);
                v.findViewById(R.id.MtProduct_minus).setClickable(true);
            }
            // `availQty` is the plus cap and must parse as an int. With `availQty` "3", a field
            // reading "3" disables plus, but " 3" does not, since the comparison is on exact text.
            int totalQty = Integer.parseInt(task.activity.cartItems.get(rowPosition).availQty);
            if (text.getText().toString().equals(String.valueOf(totalQty))) {
                v.findViewById(R.id.MtProduct_plus).setEnabled(false);
                v.findViewById(R.id.MtProduct_plus).setClickable(false);
            } else {
                v.findViewById(R.id.MtProduct_plus).setEnabled(true);
                v.findViewById(R.id.MtProduct_plus).setClickable(true);
            }
            v.findViewById(R.id.MtProduct_minus).setOnClickListener(new QtyMinusListener(this, text, rowPosition));
            v.findViewById(R.id.MtProduct_plus).setOnClickListener(new QtyPlusListener(this, text, rowPosition));
            v.findViewById(R.id.deleteicon).setOnClickListener(new DeleteItemListener(this, rowPosition));
            // A new watcher is set on every bind, replacing the one from the previous bind of
            // the same view.
            replaceWatcher(text, new QtyTextWatcher(this, text, rowPosition));
        }
    }

    /**
     * Route-loading mode: `route` is null, so only the owner path may be taken.
     */
    public CartItemBinder(ProductLoadDialogTask owner) {
        this.route = null;
        this.owner = owner;
    }
}
