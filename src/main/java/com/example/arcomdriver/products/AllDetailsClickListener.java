/*
 * Opens the product details screen for a row of the unfiltered list. On click it reads productId
 * from allProducts at the position fixed when ProductListBinder created it, and sends it as the
 * "ProductId" extra.
 */
package com.example.arcomdriver.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class AllDetailsClickListener implements View.OnClickListener {
    public final ProductListBinder binder;
    public final int position;

    public AllDetailsClickListener(ProductListBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("ProductId", binder.product.allProducts.get(position).productId);
        Intent intent = new Intent(binder.product, ActivityProductDetails.class);
        intent.putExtras(bundle);
        binder.product.startActivity(intent);
    }
}
