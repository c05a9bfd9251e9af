/*
 * Handles the popup built by FilteredMenuClickListener. Choosing edit_Product starts
 * Activity_UpdateProduct with the "ProductId" of filteredProducts at that listener's position. Any
 * other item returns false, leaving the event unconsumed.
 */
package com.example.arcomdriver.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class FilteredEditMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FilteredMenuClickListener menuClickListener;

    public FilteredEditMenuItemListener(FilteredMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_Product:
                Bundle bundle = new Bundle();
                bundle.putString("ProductId", menuClickListener.binder.product.filteredProducts.get(menuClickListener.position).productId);
                Intent intent = new Intent(menuClickListener.binder.product, Activity_UpdateProduct.class);
                intent.putExtras(bundle);
                menuClickListener.binder.product.startActivity(intent);
                return true;
        }
        return false;
    }
}
