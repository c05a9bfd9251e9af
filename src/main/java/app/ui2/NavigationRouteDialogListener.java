/*
 * Starts routing on the navigation screen when a dialog choice is clicked. It copies the
 * activity's destination name, destination coordinates and route flag into the route controller.
 * It then calls startRouting with following set to false, the activity's selected_option, the
 * start coordinates and true. The index of the clicked item is not read; the option comes from
 * selected_option.
 */
package app.ui2;

import android.content.DialogInterface;

import app.ui.navigation.RouteController;

import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.routing.Waypoint;

public final class NavigationRouteDialogListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;

    public NavigationRouteDialogListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int selectedIndex) {
        // The controller's following flag is cleared first because startRouting receives that same
        // field as its first argument.
        this.activity.routeController.following = Boolean.valueOf(false);
        boolean booleanExtra = this.activity.getIntent().getBooleanExtra("fromShare", false);
        RouteController controller = this.activity.routeController;
        GeoCoordinates currentCoordinates = this.activity.start;
        GeoCoordinates destinationCoordinates = this.activity.destination;
        String destinationName = this.activity.destinationName;
        boolean routeFlag = this.activity.routeFlag;
        controller.destinationName = destinationName;
        // Each click builds a new destination Waypoint, replacing the one the controller held
        // before.
        controller.destinationWaypoint = new Waypoint(destinationCoordinates);
        controller.routeFlag = routeFlag;
        controller.startRouting(controller.following, this.activity.selected_option, currentCoordinates, true);
    }

}
