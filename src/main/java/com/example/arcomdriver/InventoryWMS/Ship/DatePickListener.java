/*
 * Hides the keyboard and opens dialog id 1, which the activity's onCreateDialog builds as a date
 * picker set to pickYear, pickMonth and pickDay.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;

import app.sync.AppUtils;

public final class DatePickListener implements View.OnClickListener {
    public final AdvSearchListener listener;

    public DatePickListener(AdvSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.getInstance().hideKeyboard(listener.shipList);
        listener.shipList.showDialog(1);
    }
}
