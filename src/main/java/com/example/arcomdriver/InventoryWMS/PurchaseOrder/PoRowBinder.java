/*
 * Row touch handler for the order list. When a row is tapped, it attaches a popup menu listener to
 * that row's viewImage view and a do-nothing listener to its edit view. Both are replaced on each
 * tap, so the menu listener carries the position of the latest tap.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class PoRowBinder implements RowBinder
{
    public final Activity_PoList activity;

    public PoRowBinder(Activity_PoList activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View rowView, int position)
    {
        // Define actions for buttons
        final View viewPOImage = rowView.findViewById(R.id.viewImage);

        viewPOImage.setOnClickListener(new ViewImageClick(this, rowView, position));

        final View itemEdit = rowView.findViewById(R.id.edit);
        itemEdit.setOnClickListener(new EditClick());
    }

    @Override
    public void onLongItemClick()
    {
    }
}
