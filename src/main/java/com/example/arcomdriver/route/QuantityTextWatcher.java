/*
 * Disables a cart row's plus or minus button when the count field reaches a limit, whether the
 * user typed the change or a button made it. It only disables; nothing here enables a button
 * again.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;


public final class QuantityTextWatcher implements TextWatcher {
    
    public final EditText quantityInput;
    /**
     * Holds the cap; `CartItemBinder` passes the same `maxQuantity` it uses for the range filter.
     */
    public final int initialQuantity;
    public final AppCompatTextView plusButton;
    public final AppCompatTextView minusButton;
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Plus is disabled only when the text equals the cap exactly, so "5" matches a cap of 5 but
      // " 5" does not.
      if (this.quantityInput.getText().toString().equals(String.valueOf(this.initialQuantity))) {
        AppCompatTextView plus = this.plusButton;
        plus.setClickable(false);
        plus.setEnabled(false);
      }
    
      if (androidx.appcompat.widget.ViewHelper.hasText(this.quantityInput, "1")) {
        AppCompatTextView minus = this.minusButton;
        minus.setClickable(false);
        minus.setEnabled(false);
      }
    
    }
    
    /**
     * Repeats the `onTextChanged` checks once the edit has been applied to the field.
     */
    @Override
    public final void afterTextChanged(Editable s) {
      if (this.quantityInput.getText().toString().equals(String.valueOf(this.initialQuantity))) {
        AppCompatTextView plus = this.plusButton;
        plus.setClickable(false);
        plus.setEnabled(false);
      }
    
      if (androidx.appcompat.widget.ViewHelper.hasText(this.quantityInput, "1")) {
        AppCompatTextView minus = this.minusButton;
        minus.setClickable(false);
        minus.setEnabled(false);
      }
    
    }
    
    public QuantityTextWatcher(EditText quantityInput, int initialQuantity, AppCompatTextView plusButton, AppCompatTextView minusButton) {
      this.quantityInput = quantityInput;
      this.initialQuantity = initialQuantity;
      this.plusButton = plusButton;
      this.minusButton = minusButton;
    }
  
}
