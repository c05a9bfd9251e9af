/*
 * Copies the cancel reason chosen in a spinner into the activity's statusMessage.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.example.arcomdriver.route.Activity_Route360;

public final class RouteSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Activity_Route360 route;

    public RouteSpinnerListener(Activity_Route360 route360) {
        this.route = route360;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 gives an empty message; any other position i reads cancelReasons.get(i), so
        // that list must follow the spinner's order.
        route.statusMessage = i == 0 ? "" : route.cancelReasons.get(i);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
