/*
 * Spinner listener that copies the id of the chosen entry from the route screen's selectedIds into
 * selectedCustomer.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.example.arcomdriver.route.Activity_Route360;

/** Stores the selected spinner item; the first position means no selection. */
public final class CancelOrderReasonListener implements AdapterView.OnItemSelectedListener {
    /**
     * Screen that owns both selectedIds and selectedCustomer; the listener only writes
     * selectedCustomer.
     */
    public final Activity_Route360 route;

    public CancelOrderReasonListener(Activity_Route360 route) {
        this.route = route;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
                                     int position, long id) {
        // Position 0 clears the selection to ""; other positions index selectedIds, which must
        // line up with the spinner items.
        this.route.selectedCustomer = position == 0
                ? ""
                : this.route.selectedIds.get(position);
    }

    /**
     * The previous selection is kept.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
