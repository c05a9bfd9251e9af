package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Wires the quantity, price and delete controls of one card row at the given adapter position.
 */
public final class ProductRowBinder implements RowBinder {
   public final SaveSelectionClickListener parent;

   public ProductRowBinder(SaveSelectionClickListener parent) {
      this.parent = parent;
   }

   public void onItemClick(View view, int i) {
      EditText quantityField = (EditText)view.findViewById(R.id.MtQty_et);
      EditText priceText = (EditText)view.findViewById(R.id.p4_tv);
      AppCompatTextView errorText = (AppCompatTextView)view.findViewById(R.id.error);
      AppCompatTextView amountText = (AppCompatTextView)view.findViewById(R.id.mtAmount_tv);
      // At quantity "1" the minus button is made unclickable, so the quantity cannot be lowered
      // below one with that button.
      if (androidx.appcompat.widget.v0.n(quantityField, "1")) {
         view.findViewById(R.id.MtProduct_minus).setClickable(false);
      } else {
         view.findViewById(R.id.MtProduct_minus).setClickable(true);
      }

      // A new watcher is added on every bind and earlier ones are never removed, so a reused row
      // view can end up running several watchers.
      quantityField.addTextChangedListener(new QuantityTextWatcher(this, quantityField, errorText, view, i, amountText));
      priceText.addTextChangedListener(new EmptyTextWatcher());
      view.findViewById(R.id.MtProduct_minus).setOnClickListener(new QuantityMinusClickListener(i, quantityField, amountText, this));
      view.findViewById(R.id.MtProduct_plus).setOnClickListener(new QuantityPlusClickListener(i, quantityField, amountText, this));
      view.findViewById(R.id.deleteItem).setOnClickListener(new DeleteItemClickListener(this, i));
   }

   public void onLongItemClick() {
   }
}
