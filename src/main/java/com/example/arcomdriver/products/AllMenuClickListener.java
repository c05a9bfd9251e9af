/*
 * On a row menu-icon tap, inflates the product popup menu anchored to the row view and shows it.
 * Menu choices go to AllEditMenuItemListener, which reads this listener's binder and position to
 * find the product in allProducts.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class AllMenuClickListener implements View.OnClickListener {
    public final ProductListBinder binder;
    public final View anchor;
    public final int position;

    public AllMenuClickListener(ProductListBinder binder, View anchor, int position) {
        this.binder = binder;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(binder.product, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.popup_productmenu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new AllEditMenuItemListener(this));
        popupMenu.show();
    }
}
