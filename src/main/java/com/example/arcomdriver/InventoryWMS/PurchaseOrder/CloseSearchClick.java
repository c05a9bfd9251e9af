/*
 * Cancel button of the advanced search dialog. It closes the dialog without applying any filter to
 * the list.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

public final class CloseSearchClick implements View.OnClickListener
{

    public final AdvancedSearchClick searchClick;

    public CloseSearchClick(AdvancedSearchClick searchClick)
    {
        this.searchClick = searchClick;
    }

    @Override
    public void onClick(View v)
    {
        searchClick.activity.advSearchDialog.dismiss();
    }
}
