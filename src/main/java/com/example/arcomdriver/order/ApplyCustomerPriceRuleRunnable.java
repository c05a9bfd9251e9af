/*
 * Applies the customer price row the user tapped in the pricing-rule dialog to one cart line on
 * the create-order screen. PricingRuleItemClickListener builds this runnable with the tapped
 * position and posts it to the UI thread. The runnable reads that row, writes a price and an id
 * into the cart line at the owner's index, redraws the cart list and closes the dialog.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.CustomerPriceItem;
import app.model.EditableLineItem;

import java.io.PrintStream;
import java.util.ArrayList;

public final class ApplyCustomerPriceRuleRunnable implements Runnable {
    public final PricingRuleItemClickListener listener;
    public final int position;

    public ApplyCustomerPriceRuleRunnable(PricingRuleItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        PrintStream out = System.out;
        StringBuilder builder = new StringBuilder("getCustomerpriceid_()---");
        PricingRuleItemClickListener itemListener = this.listener;
        // The full list is read here because PricingRuleItemClickListener chooses this runnable
        // only while filteredPriceItems is empty.
        ArrayList<CustomerPriceItem> allItems = itemListener.owner.activity.customerPriceItems;
        int index = this.position;
        androidx.emoji2.text.WidgetUtils.printAppended(builder, allItems.get(index).customerPriceId, out);
        PrintStream out1 = System.out;
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("getCpid()---"), itemListener.owner.activity.customerPriceItems.get(index).cpId, out1);
        
        EditableLineItem target;
        String selectedId;
        // Equal ids select the row's base price and clear the line's customerPriceId to an empty
        // string. Otherwise the line takes customerPrice and stores the row's cpId: ids "X" and
        // "Y" give customerPrice and "Y".
        if (allItems.get(index).customerPriceId.equals(allItems.get(index).cpId)) {
            CustomerPricingRuleDialogRunnable owner = itemListener.owner;
            owner.activity.cartItems.get(owner.index).price = itemListener.owner.activity.customerPriceItems.get(index).price;
            CustomerPricingRuleDialogRunnable owner1 = itemListener.owner;
            target = owner1.activity.cartItems.get(owner1.index);
            selectedId = "";
        } else {
            CustomerPricingRuleDialogRunnable owner = itemListener.owner;
            owner.activity.cartItems.get(owner.index).price = itemListener.owner.activity.customerPriceItems.get(index).customerPrice;
            CustomerPricingRuleDialogRunnable owner1 = itemListener.owner;
            target = owner1.activity.cartItems.get(owner1.index);
            selectedId = itemListener.owner.activity.customerPriceItems.get(index).cpId;
        }
        target.customerPriceId = selectedId;
        // The whole cart is redrawn so the new price shows before the dialog goes away.
        itemListener.owner.activity.cartAdapter.notifyDataSetChanged();
        itemListener.dialog.dismiss();
    }
}
