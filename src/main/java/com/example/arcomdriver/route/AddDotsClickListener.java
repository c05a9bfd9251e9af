/*
 * Shows a popup menu inflated from add_popup_menu, anchored at the row view that RowActionListener
 * passes in. After showing the menu it logs the activity's routeJson to standard output.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class AddDotsClickListener implements View.OnClickListener {
    public final View anchor;
    public final RowActionListener row;

    public AddDotsClickListener(RowActionListener row, View anchor) {
        this.row = row;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.row.activity, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.add_popup_menu, popupMenu.getMenu());
        popupMenu.show();
        System.out.println("Response adddots:" + this.row.activity.routeJson);
    }
}
