/*
 * Copies the picker's choices into the create-order cart. Every product in allProducts marked
 * dirty counts as chosen. Those with a positive quantity in mode are added as cart line items,
 * unless a cart item already has the same id. When findCustomerPrices returns matches, the first
 * one supplies the price. One toast at most reports duplicates, the cart and totals are refreshed
 * for each product with a positive quantity, and the dialog closes only if at least one product
 * was dirty.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.widget.Toast;

import java.util.ArrayList;

import app.model.CartProduct;
import app.model.EditableLineItem;
import app.model.SerialRecord;

public final class SaveProductsTask implements Runnable {
    public final SaveClickListener outer;

    public SaveProductsTask(SaveClickListener saveClickListener) {
        this.outer = saveClickListener;
    }

    // Adds the checked products with a quantity to the cart, skipping products already in it
    @Override
    @SuppressLint(value = {"NotifyDataSetChanged"})
    public final void run() {
        // The create-order activity, reached through the save listener and the dialog task.
        Activity_CreateOrder activity = this.outer.outer.outer;
        boolean duplicateShown = false;
        boolean anySelected = false;
        // Only allProducts is scanned; filtered records are the same objects, so choices made
        // during a search are seen here.
        for (int i = 0; i < activity.allProducts.size(); i++) {
            SerialRecord record = activity.allProducts.get(i);
            if (record.dirty) {
                // mode must hold a numeric string; a dirty product with quantity 0 still counts as
                // chosen but is not added.
                if (Double.parseDouble(record.mode) > 0.0) {
                    String customerPriceId = "";
                    String customerPriceApplied = "false";
                    String id = record.name;
                    String name = record.kind;
                    String code = record.path;
                    String quantity = record.mode;
                    String price = record.owner;
                    String tag1 = record.tag;
                    String taxable = record.source;
                    String imgPath = record.extraA;
                    String tag = record.extraB;
                    // customerPricingSetup "1" is passed to findCustomerPrices as a boolean,
                    // together with the customer price list and the product id.
                    boolean useCustomerPrice = activity.customerPricingSetup.equals("1");
                    activity.matchedPrices = Activity_CreateOrder.findCustomerPrices(activity.customerPriceList, useCustomerPrice, id);
                    ArrayList<CartProduct> matchedPrices = activity.matchedPrices;
                    // The first match replaces the catalogue price and supplies the customer price
                    // id, and customerPriceApplied becomes "true".
                    if (matchedPrices != null && matchedPrices.size() > 0) {
                        customerPriceId = activity.matchedPrices.get(0).customerPriceId;
                        price = activity.matchedPrices.get(0).price;
                        String priceListId = activity.matchedPrices.get(0).basePrice;
                        customerPriceApplied = "true";
                    }

                    double parsedPrice = Double.parseDouble(price);
                    double totalPrice = Double.parseDouble(quantity) * parsedPrice;
                    boolean alreadyAdded = false;
                    if (activity.cartItems.size() > 0) {
                        for (int index = 0; index < activity.cartItems.size(); index++) {
                            // Duplicates are detected by id only, so an existing cart line keeps
                            // its own quantity and price.
                            if (activity.cartItems.get(index).id.equals(id)) {
                                alreadyAdded = true;
                                break;
                            }
                        }
                    }

                    if(!alreadyAdded) {
                        ArrayList<EditableLineItem> cartItems = activity.cartItems;
                        String.valueOf(totalPrice);
                        cartItems.add(new EditableLineItem(id, name, code, quantity, price, "", tag1, taxable, imgPath, customerPriceApplied, tag, customerPriceId));
                    }
                    else if (!duplicateShown) {
                        Toast.makeText(activity, "Product already added!", Toast.LENGTH_SHORT).show();
                        duplicateShown = true;
                    }

                    // The refresh and totals run for each product with a positive quantity,
                    // whether or not it was added.
                    activity.cartAdapter.notifyDataSetChanged();
                    activity.calculateTotals();
                }

                anySelected = true;
            }
        }

        // With nothing dirty, the dialog stays open and shows a prompt.
        if(!anySelected) {
            Toast.makeText(activity, "Please select at least one product.", Toast.LENGTH_SHORT).show();
            return;
        }
        // productDialogClosed is set to "true" before dismissing, as the clear and toolbar
        // handlers also do.
        activity.productDialogClosed = "true";
        this.outer.dialog.dismiss();
    }
}
