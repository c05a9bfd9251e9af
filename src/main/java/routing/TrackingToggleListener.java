/*
 * Click listener that passes the toggle button's checked state to the route controller's camera
 * controller, so each click turns camera tracking on or off.
 */
package routing;

import android.view.View;
import android.widget.ToggleButton;

import com.example.arcomdriver.route.navigation.MainActivity;

/** The camera tracking toggle: the camera follows the location while it is on. */
public final class TrackingToggleListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ToggleButton toggleButton;

    public TrackingToggleListener(MainActivity activity, ToggleButton toggleButton) {
        this.activity = activity;
        this.toggleButton = toggleButton;
    }

    @Override
    public final void onClick(View view) {
        // With no route controller yet, the click does nothing, and the camera does not change
        // until a later click.
        if (activity.routeController != null) {
            activity.routeController.cameraController.setCameraTracking(toggleButton.isChecked());
        }
    }
}
