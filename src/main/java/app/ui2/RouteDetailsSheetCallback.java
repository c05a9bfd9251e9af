/*
 * Watches the route details bottom sheet and turns dragging off as soon as the sheet is dragged or
 * settling; slide offsets and all other states are ignored.
 */
package app.ui2;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.RouteDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class RouteDetailsSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final RouteDetailsActivity activity;

    public RouteDetailsSheetCallback(RouteDetailsActivity routeDetailsActivity) {
        this.activity = routeDetailsActivity;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int newState) {
        // Dragging or settling
        if (newState == 1 || newState == 2) {
            // This callback never sets draggable back to true.
            this.activity.bottomSheetBehavior.setDraggable(false);
        }
    }
}
