/*
 * On a row menu-icon tap while a search result is shown, inflates the product popup anchored to
 * the row and shows it. Choices go to FilteredEditMenuItemListener, which uses this binder and
 * position to index filteredProducts.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class FilteredMenuClickListener implements View.OnClickListener {
    public final ProductListBinder binder;
    public final View anchor;
    public final int position;

    public FilteredMenuClickListener(ProductListBinder binder, View anchor, int position) {
        this.binder = binder;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(binder.product, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.popup_productmenu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new FilteredEditMenuItemListener(this));
        popupMenu.show();
    }
}
