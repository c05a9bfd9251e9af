/*
 * Opens the to-date picker of the advanced search. It hides the keyboard, then requests dialog id
 * 2, which onCreateDialog binds to toDateListener, which writes the chosen date into filterToDate.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

import app.sync.AppUtils;

public final class ToDatePickerClick implements View.OnClickListener
{
    public final AdvancedSearchClick searchClick;

    public ToDatePickerClick(AdvancedSearchClick searchClick)
    {
        this.searchClick = searchClick;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.getInstance().hideKeyboard(searchClick.activity);
        searchClick.activity.showDialog(2);
    }
}
