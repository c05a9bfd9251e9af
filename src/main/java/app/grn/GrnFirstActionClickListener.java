/*
 * On click, starts GRN creation on the list screen through the static createGrn, passing a fixed
 * identifier string, the clicked view and zero.
 */
package app.grn;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

//click listener-button action

public final class GrnFirstActionClickListener implements View.OnClickListener {
    public final Activity_GRNList grnList;

    public GrnFirstActionClickListener(Activity_GRNList activity_GRNList) {
        this.grnList = activity_GRNList;
    }

    @Override
    public final void onClick(View v) {
        // The identifier string is the only argument that differs from
        // GrnSecondActionClickListener.
        Activity_GRNList.createGrn(this.grnList, "E5324568-774D-4C9A-919E-0B0A50A3A25F", v, 0);
    }
}
