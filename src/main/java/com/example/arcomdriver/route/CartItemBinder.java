package com.example.arcomdriver.route;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import recycler.RowBinder;
import app.sync.IntRangeInputFilter;

import com.bmobile.order.R;

/**
 * Binds one cart row. It sets the quantity limits and button states, then attaches a fresh set of
 * listeners for this position.
 */
public final class CartItemBinder implements RowBinder {
    
    public final Activity_CreateInvoiceRoute route;
    
    @Override
    public final void onItemClick(View view, int position) {
      EditText quantityInput = (EditText)view.findViewById(R.id.cart_product_quantity_text_View);
      AppCompatTextView amountView = (AppCompatTextView)view.findViewById(R.id.orderAmt_tv);
      EditText priceInput = (EditText)view.findViewById(R.id.ItPrice_et);
      AppCompatTextView plusButton = (AppCompatTextView)view.findViewById(R.id.cart_product_plus_btn);
      AppCompatTextView minusButton = (AppCompatTextView)view.findViewById(R.id.cart_product_minus_btn);
      // The row's quantity cap is read from priceTag. The same cap goes to the plus listener and
      // the quantity watcher.
      int maxQuantity = Integer.parseInt(this.route.selectedProducts.get(position).priceTag);
      quantityInput.setFilters(new InputFilter[]{new IntRangeInputFilter(1, maxQuantity)});
    
      String maxQuantityText = String.valueOf(maxQuantity);
      System.out.println("Recycler touch:" + maxQuantityText);
      // Minus starts disabled when the quantity shows "1" and enabled for any other value.
      if (quantityInput.getText().toString().equals("1")) {
        m_2.r(view, R.id.cart_product_minus_btn, false, R.id.cart_product_minus_btn, false);
      } else {
        m_2.r(view, R.id.cart_product_minus_btn, true, R.id.cart_product_minus_btn, true);
      }
    
      // Plus is disabled only when the quantity already equals the cap. It is never re-enabled
      // here.
      if (quantityInput.getText().toString().trim().equals(maxQuantityText)) {
        plusButton.setClickable(false);
        plusButton.setEnabled(false);
      }
    
      // Listeners are rebuilt on every bind. TextWatchers are added rather than replaced, so a
      // rebound view gathers more watchers each time.
      view.findViewById(R.id.cart_product_plus_btn).setOnClickListener(new PlusButtonListener(this, quantityInput, maxQuantity, position, priceInput, amountView));
      // quantity watcher
      quantityInput.addTextChangedListener(new QuantityTextWatcher(quantityInput, maxQuantity, plusButton, minusButton));
      // price watcher
      priceInput.addTextChangedListener(new PriceTextWatcher(this, priceInput, position, amountView));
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
    
    public CartItemBinder(Activity_CreateInvoiceRoute route) {
      this.route = route;
    }
  
}
