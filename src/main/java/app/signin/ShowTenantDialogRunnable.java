/*
 * Builds and shows a tenant picker dialog whose list is backed by the activity's tenantNames. The
 * close icon and a tap on a row each get a listener holding the dialog, so either one can dismiss
 * it.
 */
package app.signin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;
import com.example.arcomdriver.driver.DismissProgressClickListener;

public final class ShowTenantDialogRunnable implements Runnable {
    public final TenantListCallback owner;

    public ShowTenantDialogRunnable(TenantListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(owner.activity);
        LayoutInflater factory1 = owner.activity.getLayoutInflater();
        final View dialogView = factory1.inflate(R.layout.activity_searchtenantdislog, null);
        AlertDialog.Builder params = builder1;
        params.setView(dialogView);
        // With setCancelable(false), back presses and outside taps are ignored. The close icon and
        // choosing a tenant are the ways to dismiss the dialog.
        params.setCancelable(false);
        final AlertDialog dialog1 = ScreenUtils.showDialog(builder1, false);
        AppCompatImageView cancel = (AppCompatImageView) dialogView.findViewById(R.id.close);
        ListView list = (ListView) dialogView.findViewById(R.id.list);
        AppCompatTextView txt_no_record = (AppCompatTextView) dialogView.findViewById(R.id.txt_no_record);
        cancel.setOnClickListener(new DismissProgressClickListener(owner.activity, dialog1));
        // ArrayAdapter uses the given list directly. tenantNames must therefore be filled before
        // this runs, as TenantListCallback does before posting this runnable.
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(owner.activity.getApplicationContext(), R.layout.spinner_item_cust, owner.activity.tenantNames);
        listAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        list.setAdapter(listAdapter);
        // A one-element array gives the click listener a mutable slot for the chosen index; it
        // starts at 0.
        final int[] int1 = new int[1];
        list.setOnItemClickListener(new TenantItemClickListener(owner.activity, listAdapter, int1, dialog1));
    }
}
