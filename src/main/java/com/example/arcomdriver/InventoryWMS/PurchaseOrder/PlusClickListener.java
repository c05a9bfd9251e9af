package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

/**
 * Adds one to the row quantity up to the line's maximum, stores it in unitPrice, and refreshes
 * totals. An empty box is set to 1.
 */
public final class PlusClickListener implements View.OnClickListener
{
    private final ProductRowBinder binder;
    private final EditText quantityField,priceField;
    private final int position;
    private final AppCompatTextView amountView;

    public PlusClickListener(ProductRowBinder binder, EditText quantityField, int position,EditText priceField, AppCompatTextView amountView) {
        this.binder=binder;
        this.quantityField = quantityField;
        this.position = position;
        this.priceField=priceField;
        this.amountView = amountView;

    }

    @Override
    public void onClick(View v) {
        if(quantityField.getText().toString().trim().length()>0)
        {
            int maxOrderQty = Integer.parseInt(binder.activity.productLines.get(position).priceTag);
            String maxQtyStr = String.valueOf(maxOrderQty);

            String trim = priceField.getText().toString().trim();
            if(trim.contains(".0"))
            {
                // The returned string is discarded, so trim keeps its ".0".
                trim.replace(".0","");
            }
            if (!quantityField.getText().toString().equals(String.valueOf(maxOrderQty)))
            {
                if (quantityField.getText().toString().trim().length() > 0)
                {
                    try {
                        System.out.println("QQQQQQQQQQ"+ quantityField.getText().toString());
                        quantityField.setText(String.valueOf(Integer.parseInt(quantityField.getText().toString()) + 1));

                        // Row amount = new count × the line's quantity field, which these
                        // listeners use as the price; e.g. 3 × 4.50 = 13.50.
                        double itemTotalPrice = Double.parseDouble(quantityField.getText().toString()) * Double.parseDouble(binder.activity.productLines.get(position).quantity);
                        amountView.setText(binder.activity.currencySymbol + AppUtils.formatAmount(itemTotalPrice));
                        binder.activity.productLines.get(position).unitPrice = quantityField.getText().toString();
                        Activity_CreatePO.recalculateTotals(binder.activity);
                    }
                    catch (NumberFormatException e)
                    {
                        System.out.println("ex:"+  e.getMessage());
                    }
                }


            }
        }
        else if(quantityField.getText().toString().trim().length()==0)
        {
            quantityField.setText("1");
        }
    }
}
