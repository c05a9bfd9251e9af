/*
 * Binds the minus, plus, delete and quantity-watcher handlers to a product row from onItemClick,
 * in one of two modes fixed by the constructor used. With a SaveSelectionClickListener as parent,
 * it serves the activity's selected-product card list. With a TransferDetailDialog, it hands the
 * row to onTransferItemClick. Each listener receives this binder and the row position, so it can
 * reach that row's entry in selectedProducts.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ProductRowBinder implements RowBinder {
   /**
    * This is null in transfer mode; the card-mode listeners reach the activity through
    * parent.productDialog.activityHolder.
    */
   public final SaveSelectionClickListener parent;
    /** Set when the row belongs to the transfer detail dialog's list rather than the product picker. */
    public final TransferDetailDialog dialog;

   public ProductRowBinder(SaveSelectionClickListener parent) {
      this.parent = parent;
      this.dialog = null;
   }

    public ProductRowBinder(TransferDetailDialog dialog) {
        super();
        this.parent = null;
        this.dialog=dialog;
    }

   public void onItemClick(View view, int i) {
      // A non-null dialog routes the whole bind to the transfer path, and the card-mode code below
      // is skipped.
      if (dialog != null) {
         onTransferItemClick(view, i);
         return;
      }
      EditText quantityField = (EditText)view.findViewById(R.id.MtQty_et);
      EditText priceText = (EditText)view.findViewById(R.id.p4_tv);
      AppCompatTextView errorText = (AppCompatTextView)view.findViewById(R.id.error);
      AppCompatTextView amountText = (AppCompatTextView)view.findViewById(R.id.mtAmount_tv);
      if (androidx.appcompat.widget.ViewHelper.hasText(quantityField, "1")) {
         view.findViewById(R.id.MtProduct_minus).setClickable(false);
      } else {
         view.findViewById(R.id.MtProduct_minus).setClickable(true);
      }

      // The watcher from an earlier bind is removed before the new one is added, so a reused row
      // view runs only the watcher for its current position.
      app.sync.AppUtils.replaceWatcher(quantityField, R.id.MtQty_et, new QuantityTextWatcher(this, quantityField, errorText, view, i, amountText));
      priceText.addTextChangedListener(new EmptyTextWatcher());
      // The minus, plus and delete handlers are replaced on each bind, because setOnClickListener
      // keeps one listener per view, and each handler captures position i.
      view.findViewById(R.id.MtProduct_minus).setOnClickListener(new QuantityMinusClickListener(i, quantityField, amountText, this));
      view.findViewById(R.id.MtProduct_plus).setOnClickListener(new QuantityPlusClickListener(i, quantityField, amountText, this));
      view.findViewById(R.id.deleteItem).setOnClickListener(new DeleteItemClickListener(this, i));
   }

   public void onLongItemClick() {
   }

    /**
     * Binds a transfer-dialog row through the same layout ids as card mode, but with the transfer
     * listener classes and the five-argument QuantityTextWatcher constructor.
     */
    public void onTransferItemClick(View row, int position) {
        EditText quantity_et = (EditText) row.findViewById(R.id.MtQty_et);
        EditText price_et = (EditText) row.findViewById(R.id.p4_tv);
        AppCompatTextView amount_tv = (AppCompatTextView) row.findViewById(R.id.mtAmount_tv);
        // Text of exactly 1 makes minus both unclickable and disabled; any other text, including
        // empty or 2, turns it back on.
        if (quantity_et.getText().toString().equals("1")) {
            row.findViewById(R.id.MtProduct_minus).setClickable(false);
            row.findViewById(R.id.MtProduct_minus).setEnabled(false);
        } else {
            row.findViewById(R.id.MtProduct_minus).setClickable(true);
            row.findViewById(R.id.MtProduct_minus).setEnabled(true);
        }

        // The watcher from an earlier bind is removed before a new one is added, so a rebound
        // field carries only one watcher.
        app.sync.AppUtils.replaceWatcher(quantity_et, R.id.MtQty_et, new QuantityTextWatcher(this, position, quantity_et, row, amount_tv));

        price_et.addTextChangedListener(new EmptyTextWatcher());

        row.findViewById(R.id.MtProduct_minus).setOnClickListener(new QuantityMinusListener(this, position, quantity_et, amount_tv));

        row.findViewById(R.id.MtProduct_plus).setOnClickListener(new QuantityPlusListener(this, position, quantity_et, amount_tv));

        row.findViewById(R.id.deleteItem).setOnClickListener(new DeleteItemListener(this, position));
    }
}
