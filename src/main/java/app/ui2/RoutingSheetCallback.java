/*
 * Watches the routing screen's POI bottom sheet and disables dragging on it once it enters the
 * dragging or settling state; slide offsets and all other states are ignored.
 */
package app.ui2;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class RoutingSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final RoutingActivity activity;

    public RoutingSheetCallback(RoutingActivity routingActivity) {
        this.activity = routingActivity;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int newState) {
        // Dragging or settling
        if (newState == 1 || newState == 2) {
            // This callback never sets draggable back to true.
            this.activity.poiSheetBehaviour.setDraggable(false);
        }
    }
}
