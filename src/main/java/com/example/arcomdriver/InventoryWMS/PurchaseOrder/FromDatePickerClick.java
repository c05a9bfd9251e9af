/*
 * Opens the from-date picker of the advanced search. It hides the keyboard, then requests dialog
 * id 1, which onCreateDialog binds to fromDateListener, which writes the chosen date into
 * filterFromDate.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

import app.sync.AppUtils;

public final class FromDatePickerClick implements View.OnClickListener
{
    public final AdvancedSearchClick searchClick;

    public FromDatePickerClick(AdvancedSearchClick searchClick)
    {
        this.searchClick = searchClick;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.getInstance().hideKeyboard(searchClick.activity);
        searchClick.activity.showDialog(1);
    }
}
