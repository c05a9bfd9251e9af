/*
 * Click listener attached to each order row's edit view; its onClick does nothing.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

public final class EditClick implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        // No action
    }
}
