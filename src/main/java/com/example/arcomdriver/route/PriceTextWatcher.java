/*
 * Responds to edits of a field in one of three modes set by the constructor: a route invoice cart
 * row (`binder`), the invoice tax input (`owner`), or a generated-invoice line item (`rowBinder`).
 * Each constructor sets the other two references to null. `onTextChanged` checks `rowBinder`, then
 * `owner`, and otherwise uses `binder`. The row modes write the field's text into the row's model
 * and refresh the row amount and totals; the tax mode passes the work to `FeeUpdateTask` or
 * `FeeResetTask`.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import util.MessageUtils;
import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class PriceTextWatcher implements TextWatcher {
    
    /**
     * `binder`, `priceInput`, `position` and `amountView` serve the row modes; the tax-mode
     * constructor sets them to null and 0.
     */
    public final CartItemBinder binder;
    public final EditText priceInput;
    public final int position;
    public final AppCompatTextView amountView;
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
      if (rowBinder != null) {
          onTextChangedForGeneratedInvoice(s, start, before, count);
          return;
      }
      if (owner != null) {
          onTextChangedForInvoiceTax(s, start, before, count);
          return;
      }
      String amountText = "0.00";
      StringBuilder builder;
      // The field must be non-empty and its value, as read by WidgetUtils.readNumber, must be above zero. Otherwise
      // the item quantity becomes "0" and the amount shows 0.00.
      if (!TextUtils.isEmpty(s) && WidgetUtils.readNumber(this.priceInput) > 0.0) {
        // The field's text goes into the item's `quantity` field and is multiplied by the item's
        // `unitPrice`; for example, "12.5" with `unitPrice` "2" gives 25.0 for
        // `AppUtils.formatAmount`.
        this.binder.route.selectedProducts.get(this.position).quantity = this.priceInput.getText().toString();
        double unitValue = Double.parseDouble(this.binder.route.selectedProducts.get(this.position).unitPrice);
        double amount = Double.parseDouble(this.binder.route.selectedProducts.get(this.position).quantity) * unitValue;
        builder = new StringBuilder();
        builder.append(Activity_OrdersHistory.currencySymbol);
        amountText = AppUtils.formatAmount(amount);
      } else {
        this.binder.route.selectedProducts.get(this.position).quantity = "0";
        builder = new StringBuilder();
        builder.append(Activity_OrdersHistory.currencySymbol);
      }
  
      // Both branches end here, so the row amount and `refreshTotals` are updated on every edit,
      // including when the field is cleared.
      MessageUtils.appendAndSetText(builder, amountText, this.amountView);
      Activity_CreateInvoiceRoute.refreshTotals(this.binder.route);
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
    }
    
    public PriceTextWatcher(CartItemBinder binder, EditText priceInput, int position, AppCompatTextView amountView) {
      this.rowBinder = null;
      this.owner = null;
      this.binder = binder;
      this.priceInput = priceInput;
      this.position = position;
      this.amountView = amountView;
    }

    // The ForInvoiceTax variant, merged from PriceTextWatcher.2
    public final /* synthetic */ Activity_CreateInvoiceRoute owner;

    /**
     * Tax mode: only `owner` is set, so `onTextChanged` goes straight to
     * `onTextChangedForInvoiceTax`.
     */
    public PriceTextWatcher(Activity_CreateInvoiceRoute activity_CreateInvoiceRoute) {
        this.rowBinder = null;
        this.binder = null;
        this.priceInput = null;
        this.position = 0;
        this.amountView = null;
        this.owner = activity_CreateInvoiceRoute;
    }

    /**
     * Text with a positive `taxableSubTotal` runs `FeeUpdateTask`. Empty text shows zero tax and
     * runs `FeeResetTask`, which also sets `taxAmount` to 0 and rebuilds the total.
     */
    private void onTextChangedForInvoiceTax(CharSequence charSequence, int n, int n2, int n3) {
        Activity_CreateInvoiceRoute activity_CreateInvoiceRoute;
        Runnable runnable;
        if (!TextUtils.isEmpty(charSequence)) {
            activity_CreateInvoiceRoute = this.owner;
            // No taxable amount: show a zero tax value instead of recalculating
            if (!(activity_CreateInvoiceRoute.taxableSubTotal > 0.0)) {
                AppCompatTextView taxView = activity_CreateInvoiceRoute.taxView;
                StringBuilder text = new StringBuilder();
                text.append(Activity_OrdersHistory.currencySymbol);
                text.append("0.00");
                taxView.setText(text.toString());
                return;
            }
            runnable = new FeeUpdateTask(this);
        } else {
            activity_CreateInvoiceRoute = this.owner;
            activity_CreateInvoiceRoute.taxView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            runnable = new FeeResetTask(this);
        }
        // Both tasks pass through this single call; on the UI thread, `runOnUiThread` runs them
        // immediately.
        activity_CreateInvoiceRoute.runOnUiThread(runnable);
    }

    // The ForGeneratedInvoice variant, merged from PriceTextWatcher.3
    public final CartRowBinder rowBinder;

    /**
     * Stores the field's text as the line item's `price` and multiplies it by the item's
     * `quantity`; for example, `price` "3" and `quantity` "4" give 12.0. An empty or non-positive
     * field sets `price` to "0" and shows 0.00.
     */
    private final void onTextChangedForGeneratedInvoice(CharSequence charsequence, int i, int j, int k) {
        if (!TextUtils.isEmpty(charsequence) && WidgetUtils.readNumber(priceInput) > 0.0D) {
            rowBinder.route.lineItems.get(position).price = priceInput.getText().toString();
            double quantity = Double.parseDouble(rowBinder.route.lineItems.get(position).quantity);
            double amount = Double.parseDouble(rowBinder.route.lineItems.get(position).price) * quantity;
            AppCompatTextView appcompattextview = amountView;
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(Activity_OrdersHistory.currencySymbol);
            MessageUtils.appendAndSetText(stringbuilder, AppUtils.formatAmount(amount), appcompattextview);
        } else {
            rowBinder.route.lineItems.get(position).price = "0";
            AppCompatTextView appcompattextview1 = amountView;
            StringBuilder stringbuilder1 = new StringBuilder();
            stringbuilder1.append(Activity_OrdersHistory.currencySymbol);
            MessageUtils.appendAndSetText(stringbuilder1, "0.00", appcompattextview1);
        }
        // Totals are recalculated in both branches, so a cleared price drops out of them.
        rowBinder.route.recalculateTotals();
    }

    /**
     * Generated-invoice mode: `rowBinder`, the field, the position and the amount view are set,
     * and `binder` and `owner` are null.
     */
    public PriceTextWatcher(CartRowBinder rowBinder, EditText edittext, int i, AppCompatTextView appcompattextview) {
        this.binder = null;
        this.owner = null;
        this.rowBinder = rowBinder;
        this.priceInput = edittext;
        this.position = i;
        this.amountView = appcompattextview;
    }
}
