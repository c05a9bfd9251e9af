/*
 * Receives row taps from RecyclerItemClickListener and attaches click handlers to that row's name
 * text and menu icon. The chosen handler set decides which activity list a position indexes.
 * Handlers are set on each tap, so they take effect on later clicks of those child views.
 */
package com.example.arcomdriver.products;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ProductListBinder implements RowBinder {
    public final Activity_ProductHistory product;

    public ProductListBinder(Activity_ProductHistory activity) {
        this.product = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // While a search result is shown, positions refer to it; otherwise to the full list
        if (product.filteredProducts.size() > 0) {

            view.findViewById(R.id.pdr_name_tv).setOnClickListener(new FilteredDetailsClickListener(this,position));

            view.findViewById(R.id.productMenu_img).setOnClickListener(new FilteredMenuClickListener(this,view,position));

        } else {

            view.findViewById(R.id.pdr_name_tv).setOnClickListener(new AllDetailsClickListener(this,position));

            view.findViewById(R.id.productMenu_img).setOnClickListener(new AllMenuClickListener(this,view,position));
        }
    }

    @Override
    public void onLongItemClick() {

    }
}
