/*
 * Click handler that hides the soft keyboard first and then calls Activity.showDialog with id 3,
 * so the activity's onCreateDialog builds or reuses the managed dialog for that id.
 */
package app.host;

import android.app.Activity;
import android.view.View;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

import app.sync.AppUtils;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final Activity_PoList activity;

    public ShowDialogClickListener(Activity_PoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        AppUtils.getInstance().getClass();

        Activity activity = this.activity;

        AppUtils.hideKeyboard(activity);

        activity.showDialog(3);
    }


}
