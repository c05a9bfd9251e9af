/*
 * On click, hides the soft keyboard for the activity and then asks it to show the dialog with id 1
 * through Activity.showDialog, which routes to the activity's dialog creation callback.
 */
package app.dorrivan.handlers;

import android.view.View;

import app.sync.AppUtils;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final Activity_DorriVanList activity;

    public ShowDialogClickListener(Activity_DorriVanList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.getInstance();
        AppUtils.hideKeyboard(activity);
        activity.showDialog(1);
    }
}
