/*
 * Wires taps in the product list dialog: tapping a row sets that row's refresh image to open the
 * load dialog for its position, and long taps do nothing.
 */
package com.example.arcomdriver.route;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ProductListItemCallback implements RowBinder
{
    public final ProductListLoadTask task; public ProductListItemCallback(ProductListLoadTask loadTask)
    {
        task = loadTask;
    }
    @Override public final void onItemClick(View view, int position)
    {
        view.findViewById(R.id.img_Prefresh).setOnClickListener(new PrefreshClickListener(this, position));
    }
    @Override public final void onLongItemClick() {}
}
