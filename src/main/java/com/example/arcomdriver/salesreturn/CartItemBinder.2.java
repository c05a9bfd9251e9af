package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Binds one cart row, attaching quantity, price, tag, plus, minus, delete and select handlers that
 * capture this row's position.
 */
public final class CartItemBinder implements RowBinder {

  public final Activity_UpdateSalesReturn activity;

  public CartItemBinder(Activity_UpdateSalesReturn activity) {
    this.activity = activity;
  }

  /**
   * Each listener keeps the position from bind time; every bind adds another TextWatcher to the
   * same field, since none is removed.
   */
  @Override public void onItemClick(View view, int position) {
    final EditText quantityInput = (EditText) view.findViewById(R.id.cart_product_quantity_text_View);
    final EditText priceInput = (EditText) view.findViewById(R.id.ItPrice_et);
    final AppCompatTextView amountView = (AppCompatTextView) view.findViewById(R.id.orderAmt_tv);

    quantityInput.addTextChangedListener(
        new QuantityTextWatcher(
            CartItemBinder.this, quantityInput, position, amountView)
    );

    view.findViewById(R.id.tag_img).setOnClickListener(
        new PriceAppliedClickListener(CartItemBinder.this)
    );

    priceInput.addTextChangedListener(
        new PriceTextWatcher(CartItemBinder.this, priceInput, position, amountView)
    );

    view.findViewById(R.id.cart_product_minus_btn).setOnClickListener(
        new MinusClickListener(CartItemBinder.this, quantityInput, position, amountView)
    );

    view.findViewById(R.id.cart_product_plus_btn).setOnClickListener(
        new PlusClickListener(CartItemBinder.this, quantityInput, position, amountView)
    );

    view.findViewById(R.id.cart_product_delete_btn).setOnClickListener(
        new DeleteClickListener(CartItemBinder.this, position)
    );

    view.findViewById(R.id.AddchkSelected).setOnClickListener(
        new SelectCheckClickListener(CartItemBinder.this, position)
    );
  }

  @Override public void onLongItemClick() { }
}
