/*
 * Handles the row popup built by AllMenuClickListener. Choosing edit_Product starts
 * Activity_UpdateProduct with the "ProductId" of allProducts at that listener's position, and
 * reports the click as consumed.
 */
package com.example.arcomdriver.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class AllEditMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AllMenuClickListener menuClickListener;

    public AllEditMenuItemListener(AllMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_Product:
                Bundle bundle = new Bundle();
                bundle.putString("ProductId", menuClickListener.binder.product.allProducts.get(menuClickListener.position).productId);
                Intent intent = new Intent(menuClickListener.binder.product, Activity_UpdateProduct.class);
                intent.putExtras(bundle);
                menuClickListener.binder.product.startActivity(intent);
                return true;
        }
        // Any other menu item is left unconsumed.
        return false;
    }
}
