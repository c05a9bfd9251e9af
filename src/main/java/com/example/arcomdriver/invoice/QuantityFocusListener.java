/*
 * Serves two kinds of quantity rows: create-invoice picker rows through an ItemRowBinder and
 * generate-invoice cart rows through a CartItemBinder. Each constructor sets one binder and leaves
 * the other null, and fills both sets of fields with the same values. onFocusChange chooses the
 * path by whether cartItemBinder is set. Both paths act only when focus is gained and the field
 * holds a positive number, and then compare that number with the item's stored quantity and the
 * limit passed in.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.emoji2.text.WidgetUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// On focus, checks the entered quantity against the row's limits and updates the row when it exceeds them.
public final class QuantityFocusListener implements View.OnFocusChangeListener {
    /**
     * maxQuantity holds the same value as availableQty, and position the same as index, whichever
     * constructor ran.
     */
    public final int position, maxQuantity;
    public final EditText quantityInput;
    public final View rowView;
    public final ItemRowBinder binder;

    /** The cart row of the generate-invoice screen, with the item's stock and price flag. */
    public final CartItemBinder cartItemBinder;
    public final EditText quantityText;
    public final int index;
    public final int availableQty;
    /**
     * Set only by the cart constructor and read only on the cart path; it is null for picker rows.
     */
    public final String priceFlag;

    public QuantityFocusListener(ItemRowBinder binder, EditText quantityInput, int position, int maxQuantity, View rowView) {
        this.binder = binder;
        this.quantityInput = quantityInput;
        this.position = position;
        this.maxQuantity = maxQuantity;
        this.rowView = rowView;
        this.cartItemBinder = null;
        this.quantityText = quantityInput;
        this.index = position;
        this.availableQty = maxQuantity;
        this.priceFlag = null;
    }

    public QuantityFocusListener(CartItemBinder cartItemBinder, EditText quantityText, int index,
                          int availableQty, String priceFlag, View rowView) {
        this.cartItemBinder = cartItemBinder;
        this.quantityText = quantityText;
        this.index = index;
        this.availableQty = availableQty;
        this.priceFlag = priceFlag;
        this.rowView = rowView;
        this.binder = null;
        this.quantityInput = quantityText;
        this.position = index;
        this.maxQuantity = availableQty;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (cartItemBinder != null) {
            onCartFocusChange(hasFocus);
            return;
        }
        // Losing focus does nothing on either path.
        if (hasFocus) {
            if (quantityInput.getText().toString().length() > 0) {
                if (WidgetUtils.readDouble(quantityInput) > 0) {
                    // When quantityLimitMode is "none", the row's extraC is set to "false" and no
                    // limit is checked.
                    if (Activity_OrdersHistory.quantityLimitMode.equals("none")) {
                        binder.loader.invoice.filteredItems.get(position).extraC = "false";
                    } else if (Double.parseDouble(binder.loader.invoice.filteredItems.get(position).extraB) < WidgetUtils.readDouble(quantityInput)) {
                        if (String.valueOf(maxQuantity).length() != 0) {
                            double maxValue = Double.parseDouble(String.valueOf(maxQuantity));
                            if (maxValue < WidgetUtils.readDouble(quantityInput)) {
                                if (binder.loader.invoice.filteredItems.get(position).extraC.equals("true")) {
                                    // extraC is reset before the call, so a later focus on this
                                    // row skips the update until extraC is "true" again.
                                    binder.loader.invoice.filteredItems.get(position).extraC = "false";
                                    binder.loader.invoice.updateQuantityFromSearch(position, rowView, String.valueOf(maxValue), "Search");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Generate-invoice cart rows: on focus, checks the typed quantity against the item's stock and
     * may show the available-quantity dialog.
     */
    public final void onCartFocusChange(boolean hasFocus) {
        if (hasFocus) {
            String quantityStr = quantityText.getText().toString();
            if (quantityStr.length() > 0 && WidgetUtils.readDouble(quantityText) > 0.0) {
                // This compares stockValidation with "None", a different setting from the picker
                // path's "none" check; any other value turns the stock check on.
                if (Activity_OrdersHistory.stockValidation.equals("None")) {
                    cartItemBinder.activity.cartItems.get(index).priceFlag = "false";
                } else {
                    // availableQuantity is a string on the cart item; a non-numeric value throws
                    // NumberFormatException.
                    double itemQty = Double.parseDouble(cartItemBinder.activity.cartItems.get(index).availableQuantity);
                    if (itemQty < WidgetUtils.readDouble(quantityText)) {
                        if (String.valueOf(availableQty).length() != 0) {
                            double availableQtyDouble = Double.parseDouble(String.valueOf(availableQty));
                            if (availableQtyDouble < WidgetUtils.readDouble(quantityText)) {
                                // This reads the priceFlag captured when the listener was built,
                                // while the next line resets the cart item's own field, so a later
                                // change to the item's flag does not affect this test.
                                if (priceFlag.equals("true")) {
                                    cartItemBinder.activity.cartItems.get(index).priceFlag = "false";
                                    // The dialog is posted through runOnUiThread with the screen,
                                    // the row view, the index and the limit as text, for example
                                    // "6.0" for a limit of 6.
                                    cartItemBinder.activity.runOnUiThread(
                                            new ShowAvailableQuantityDialog(
                                                    cartItemBinder.activity,
                                                    rowView, index,
                                                    String.valueOf(availableQtyDouble)
                                            )
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
