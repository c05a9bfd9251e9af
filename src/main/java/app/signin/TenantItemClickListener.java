/*
 * Handles a tap in the tenant list. It finds the tapped name's position in tenantNames and, unless
 * that entry is "Choose Tenant", posts SelectTenantRunnable with the id at the same position in
 * tenantIds, then closes the dialog.
 */
package app.signin;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.driver.ActivitySignIn;

public final class TenantItemClickListener implements AdapterView.OnItemClickListener {
    public final ActivitySignIn activity;
    public final ArrayAdapter adapter;
    public final int[] selectedIndex;
    public final AlertDialog dialog;

    public TenantItemClickListener(ActivitySignIn activity, ArrayAdapter adapter, int[] selectedIndex, AlertDialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.selectedIndex = selectedIndex;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The match ignores case and keeps the last equal name, so with duplicate names the later
        // index wins. If nothing matches, the index from the previous tap is used, which is 0 at
        // first.
        for (int c = 0; c < activity.tenantNames.size(); c++) {
            if (((String) adapter.getItem(i)).equalsIgnoreCase(activity.tenantNames.get(c).toString())) {
                selectedIndex[0] = c;
            }
        }
        // Choosing the placeholder does nothing and leaves the dialog open.
        if (!activity.tenantNames.get(selectedIndex[0]).equals("Choose Tenant")) {
            // tenantIds must stay in step with tenantNames, index for index.
            String tenantId = activity.tenantIds.get(selectedIndex[0]);

            Runnable selectRunnable = new SelectTenantRunnable(activity, tenantId);
            activity.runOnUiThread(selectRunnable);

            dialog.dismiss();
        }
    }
}
