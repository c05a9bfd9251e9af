/*
 * Listens to one row's reason spinner and copies the picked option id and reason, taken from the
 * owner's parallel lists at the same index, into that row's item. It then notifies the update
 * activity through its static instance.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

public final class ReasonSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int position;
    public final SalesReturnItemsAdapter owner;

     public ReasonSelectionListener(SalesReturnItemsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

@Override
    public void onItemSelected(AdapterView<?> parent, View view, int selectedIndex, long l) {
        // Android also reports the first selection when an adapter is set, so the row starts with
        // entry 0.
        String selectedOptionId = this.owner.optionIds.get(selectedIndex);
        String selectedReason = this.owner.reasons.get(selectedIndex);

        this.owner.items.get(this.position).reasonId = selectedOptionId;
        this.owner.items.get(this.position).reason = selectedReason;

        Activity_UpdateSalesReturn.instance.onReasonSelected();

    }

@Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
