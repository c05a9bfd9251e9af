/*
 * Fills the stock section of the product detail screen on the UI thread with four strings from the
 * warehouse reply. Each value goes to its own text view in order: the first to onHandText, then
 * committedText, availableText and truckText.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;

public final class ProductDetailsUpdateRunnable implements Runnable {

    public final WarehouseStockCallback owner;
    public final String nameText;
    public final String codeText;
    public final String descriptionText;
    public final String priceText;

    public ProductDetailsUpdateRunnable(WarehouseStockCallback owner, String nameText, String codeText, String descriptionText, String priceText) {
        this.owner = owner;
        this.nameText = nameText;
        this.codeText = codeText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        WarehouseStockCallback owner = this.owner;

        // Each string must be non-null, since equals is called on it; the text "null" shows as
        // N/A.
        if (!this.nameText.equals("null")) {
            owner.parent.onHandText.setText(this.nameText);
        } else {
            owner.parent.onHandText.setText("N/A");
        }

        if (!this.codeText.equals("null")) {
            owner.parent.committedText.setText(this.codeText);
        } else {
            owner.parent.committedText.setText("N/A");
        }

        if (!this.descriptionText.equals("null")) {
            owner.parent.availableText.setText(this.descriptionText);
        } else {
            owner.parent.availableText.setText("N/A");
        }

        if (!this.priceText.equals("null")) {
            owner.parent.truckText.setText(this.priceText);
        } else {
            owner.parent.truckText.setText("N/A");
        }

        // The upcoming count is always set to "0", whatever was received.
        owner.parent.upcomingText.setText("0");
    }
}
