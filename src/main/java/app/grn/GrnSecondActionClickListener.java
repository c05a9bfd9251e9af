/*
 * On click, calls the list screen's static createGrn with a fixed identifier string, the clicked
 * view and zero.
 */
package app.grn;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

//Click listener-button action
public final class GrnSecondActionClickListener implements View.OnClickListener {
    public final Activity_GRNList grnList;

    public GrnSecondActionClickListener(Activity_GRNList activity_GRNList) {
        this.grnList = activity_GRNList;
    }

    @Override
    public final void onClick(View v) {
        // The identifier string is the only argument that differs from
        // GrnFirstActionClickListener.
        Activity_GRNList.createGrn(this.grnList, "134753D1-98AA-4662-BE95-98B2E0D89D96", v, 0);
    }
}
