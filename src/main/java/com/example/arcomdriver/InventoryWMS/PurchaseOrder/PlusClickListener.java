/*
 * Raises a quantity by one, in the same two modes as MinusClickListener. For an order row it stops
 * at the line's maximum, taken from priceTag, updates the row amount and productLines, and
 * recomputes totals. For the selection dialog it updates the selectedItems entry and enables the
 * item when its count reaches 1.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import app.sync.AppUtils;

public final class PlusClickListener implements View.OnClickListener
{
    private final ProductRowBinder binder;
    private final EditText quantityField,priceField;
    private final int position;
    private final AppCompatTextView amountView;
    /** Set by the second constructor, for rows of the product selection dialog. */
    private final ProductRowAdapterBinder adapterBinder;

    /**
     * Order-row mode: priceField is the row's price box, and binder supplies the activity.
     */
    public PlusClickListener(ProductRowBinder binder, EditText quantityField, int position,EditText priceField, AppCompatTextView amountView) {
        this.binder=binder;
        this.adapterBinder = null;
        this.quantityField = quantityField;
        this.position = position;
        this.priceField=priceField;
        this.amountView = amountView;

    }

    /**
     * Selection-dialog mode: binder and priceField are null, and onClick goes to onSelectionClick.
     */
    public PlusClickListener(int position, EditText quantityEdit, AppCompatTextView amountText, ProductRowAdapterBinder holder) {
        this.binder = null;
        this.priceField = null;
        this.adapterBinder = holder;
        this.position = position;
        this.quantityField = quantityEdit;
        this.amountView = amountText;
    }

    @Override
    public void onClick(View v) {
        if (adapterBinder != null) {
            onSelectionClick();
            return;
        }
        if(quantityField.getText().toString().trim().length()>0)
        {
            // priceTag holds the line's maximum order quantity as an integer string.
            int maxOrderQty = Integer.parseInt(binder.activity.productLines.get(position).priceTag);
            String maxQtyStr = String.valueOf(maxOrderQty);

            String trim = priceField.getText().toString().trim();
            if(trim.contains(".0"))
            {
                trim.replace(".0","");
            }
            // Only an exact match with the maximum stops the increase. With a maximum of 5, "4"
            // becomes "5" and the next click does nothing, but a typed "7" would still go up to
            // "8".
            if (!quantityField.getText().toString().equals(String.valueOf(maxOrderQty)))
            {
                if (quantityField.getText().toString().trim().length() > 0)
                {
                    try {
                        System.out.println("QQQQQQQQQQ"+ quantityField.getText().toString());
                        quantityField.setText(String.valueOf(Integer.parseInt(quantityField.getText().toString()) + 1));

                        // The row amount is the new quantity times the line's quantity field,
                        // which holds the price; "5" at "2.00" shows 10.00.
                        double itemTotalPrice = Double.parseDouble(quantityField.getText().toString()) * Double.parseDouble(binder.activity.productLines.get(position).quantity);
                        amountView.setText(binder.activity.currencySymbol + AppUtils.formatAmount(itemTotalPrice));
                        binder.activity.productLines.get(position).unitPrice = quantityField.getText().toString();
                        Activity_CreatePO.recalculateTotals(binder.activity);
                    }
                    catch (NumberFormatException e)
                    {
                        // Non-integer text such as "2.5" fails parseInt, and the click only prints
                        // the error.
                        System.out.println("ex:"+  e.getMessage());
                    }
                }


            }
        }
        else if(quantityField.getText().toString().trim().length()==0)
        {
            // A blank box becomes "1" rather than being raised.
            quantityField.setText("1");
        }
    }

    /**
     * Only enabled items react. The count is stored in version, and the amount is count ×
     * category.
     */
    private void onSelectionClick() {
        if (!this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).enabled) {
            return;
        }
        if (androidx.appcompat.widget.ViewHelper.hasText(this.quantityField, "")) {
            this.quantityField.setText("0");
        }
        if (this.quantityField.getText().toString().trim().length() == 0 || androidx.appcompat.widget.ViewHelper.hasText(this.quantityField, "")) {
            return;
        }
        try {
            this.quantityField.setText(String.valueOf(Integer.parseInt(this.quantityField.getText().toString()) + 1));
            this.amountView.setText(this.adapterBinder.outer.holder.activity.currencySymbol + AppUtils.formatAmount(((double) Integer.parseInt(this.quantityField.getText().toString())) * Double.parseDouble(this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).category)));
            this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).version = this.quantityField.getText().toString();
            // Reaching 1 marks the item enabled and redraws its row through searchResultAdapter.
            if (Integer.parseInt(this.quantityField.getText().toString()) == 1) {
                this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).enabled = true;
                this.adapterBinder.outer.holder.activity.searchResultAdapter.notifyItemChanged(this.position);
            }
        } catch (NumberFormatException e) {
            System.out.println("MTQTY:" + this.quantityField.getText().toString());
            WidgetUtils.printAppended(new StringBuilder("MTQTY:"), this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).category, System.out);
            System.out.println(e.getMessage());
        }
    }
}
