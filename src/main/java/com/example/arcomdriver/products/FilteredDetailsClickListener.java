/*
 * Opens the product details screen for a row while a search result is shown. The "ProductId" extra
 * comes from filteredProducts at the position fixed when ProductListBinder created this listener.
 */
package com.example.arcomdriver.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class FilteredDetailsClickListener implements View.OnClickListener {
    public final ProductListBinder binder;
    public final int position;

    public FilteredDetailsClickListener(ProductListBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("ProductId", binder.product.filteredProducts.get(position).productId);
        Intent intent = new Intent(binder.product, ActivityProductDetails.class);
        intent.putExtras(bundle);
        binder.product.startActivity(intent);
    }
}
