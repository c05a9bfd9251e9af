/*
 * Wires an order row's controls when the row is tapped: it sets whether the plus and minus buttons
 * are enabled from the line's limits, and attaches fresh plus, minus, delete and select listeners
 * plus quantity and price watchers. All of them capture the tapped position and reach the screen
 * through the activity field.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ProductRowBinder implements RowBinder
{
    public final Activity_CreatePO activity;

    public ProductRowBinder(Activity_CreatePO activity) {
        this.activity = activity;

    }

    /**
     * Called from RecyclerItemClickListener on a tap, so a row's buttons and watchers are in place
     * only after it has been tapped once; each tap creates new listener objects.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        EditText quantityText = itemView.findViewById(R.id.cart_product_quantity_text_View);
        AppCompatTextView amountText = itemView.findViewById(R.id.orderAmt_tv);
        EditText costText = itemView.findViewById(R.id.ItPrice_et);
        AppCompatTextView addButton = itemView.findViewById(R.id.cart_product_plus_btn);
        AppCompatTextView removeButton = itemView.findViewById(R.id.cart_product_minus_btn);
        AppCompatTextView errorView = itemView.findViewById(R.id.errorText);
        // priceTag is the maximum and minQty the minimum order quantity; both must parse as
        // integers or the tap throws.
        int maxOrderQty = Integer.parseInt(activity.productLines.get(position).priceTag);
        int minOrderQty = Integer.parseInt(activity.productLines.get(position).minQty);
        String maxQtyStr = String.valueOf(maxOrderQty);
        System.out.println("Recycler touch:"+ maxQtyStr);

        // The minus button is off while the box shows exactly the minimum.
        if (quantityText.getText().toString().equals(""+minOrderQty)) {

            removeButton.setClickable(false);
            removeButton.setEnabled(false);
        } else {
            removeButton.setClickable(true);
            removeButton.setEnabled(true);
        }
        // The plus button is off while the box shows exactly the maximum.
        if (quantityText.getText().toString().trim().equals(maxQtyStr)) {
            addButton.setClickable(false);
            addButton.setEnabled(false);
        } else {
            addButton.setClickable(true);
            addButton.setEnabled(true);
        }
        // Receives the price box as well, which it reads during its own click.
        itemView.findViewById(R.id.cart_product_plus_btn).setOnClickListener(new PlusClickListener(this,quantityText,position,costText,amountText));

        // Watchers from an earlier bind of this row are removed before the new ones are added.
        app.sync.AppUtils.replaceWatcher(quantityText, R.id.cart_product_quantity_text_View, new QuantityWatcher(this,quantityText,minOrderQty,removeButton,position,errorView));
        app.sync.AppUtils.replaceWatcher(costText, R.id.ItPrice_et, new PriceWatcher(this,costText,position,amountText));

        itemView.findViewById(R.id.cart_product_minus_btn).setOnClickListener(new MinusClickListener(this,quantityText,position,amountText));
        itemView.findViewById(R.id.cart_product_delete_btn).setOnClickListener(new DeleteClickListener(this,position));
        itemView.findViewById(R.id.AddchkSelected).setOnClickListener(new SelectClickListener(this,position));
    }
    @Override
    public void onLongItemClick()
    {
    }
}
