/*
 * Shows a precomputed route on a map, with its turn-by-turn maneuvers in a bottom-sheet list, and
 * can pass the route on to NavigationActivity. onCreate reads the start and destination
 * coordinates as JSON from intent extras, and reads the route itself from shared preferences under
 * "route_data". It then fills the time, delay and distance labels, shows a loading dialog and
 * requests fine location permission. showRoute draws the route line, adds one marker and one list
 * item per maneuver, fits the camera and binds the adapter, then hides that dialog. It relies on
 * the route, mapView, maneuverList and routeLoader fields that onCreate sets. navigationBtnClick
 * writes the route back under the same preference key and forwards the same extras.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.here.sdk.core.Color;
import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoOrientationUpdate;
import com.here.sdk.core.GeoPolyline;
import com.here.sdk.mapview.LineCap;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapMeasureDependentRenderSize;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.MapView;
import com.here.sdk.mapview.RenderSize;
import com.here.sdk.routing.Maneuver;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.Section;
import com.nabinbhandari.android.permissions.Permissions;

import app.signin.BaseActivity;

import app.ui3.ManeuverAdapter;
import app.ui2.RouteDetailsPermissionCallback;
import app.ui2.RouteDetailsSheetCallback;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import app.listener.ManeuverListener;
import app.model.ManeuverItem;
import app.ui.navigation.RouteListManager;
import app.nav.ActivityHelper;
import app.nav.AppPreferences;
import app.nav.NavUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteDetailsActivity extends BaseActivity implements ManeuverListener
{
    public MapView mapView;
    public Route route;
    public GeoCoordinates destinationCoordinates;
    public GeoCoordinates startCoordinates;
    public String startName;
    public String destinationName;
    /**
     * showRoute records here every route polyline it adds to the map scene.
     */
    public final ArrayList<MapPolyline> polylines = new ArrayList<>();
    public TextView timeText;
    public TextView delayText;
    public TextView distanceText;
    /**
     * Filled by addManeuverMarkers with one entry per maneuver, in route order, and handed to
     * ManeuverAdapter as its backing list.
     */
    public final ArrayList<ManeuverItem> maneuverItems = new ArrayList<>();
    public ManeuverAdapter maneuverAdapter;
    /**
     * Holds one map marker per maneuver, appended in the same order as maneuverItems, so equal
     * indices refer to the same maneuver.
     */
    public final ArrayList markers = new ArrayList<>();
    public RecyclerView maneuverList;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Starts as an empty string. onCreate replaces it with the "selected_option" extra, which is
     * null if the caller did not supply it.
     */
    public String selectedOption = "";
    public RouteListManager waypointManager;
    public ActivityHelper routeLoader;

    // constants
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.bmobile.order.R.layout.activity_route_details);
        mapView = findViewById(com.bmobile.order.R.id.map_view);
        // The map view must receive the activity's lifecycle calls; onPause, onResume and
        // onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);

        maneuverList = findViewById(com.bmobile.order.R.id.maneuver_rv);
        timeText = findViewById(com.bmobile.order.R.id.time_txt);
        delayText = findViewById(com.bmobile.order.R.id.delay_txt);
        distanceText = findViewById(com.bmobile.order.R.id.new_maneuver_distance_txt);

        LinearLayout bottomSheet = findViewById(com.bmobile.order.R.id.maneuver_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // If parsing or label formatting throws, the error is only logged. Fields not yet assigned
        // stay null, and the sheet callback and permission request below still run.
        try
        {
            Gson converter = new Gson();

            destinationCoordinates = converter.fromJson(getIntent().getStringExtra("destination"), GeoCoordinates.class);
            startCoordinates = converter.fromJson(getIntent().getStringExtra("start"), GeoCoordinates.class);
            startName = getIntent().getStringExtra("startName");
            destinationName = getIntent().getStringExtra("destinationName");

            // The route is not sent in the intent but shared through preferences. A missing key
            // yields an empty string for Gson to parse.
            String routeData = AppPreferences.instance.preferences.getString("route_data", "");
            route = converter.fromJson(routeData, Route.class);

            selectedOption = getIntent().getStringExtra("selected_option");

            timeText.setText(NavUtils.formatDuration(route.getDuration().getSeconds()));

            // Only a delay strictly above 60 seconds is shown. For example, 45 s or exactly 60 s
            // gives "No delays", while 300 s gives "Incl. " plus the formatted 300 seconds plus "
            // delay".
            if(route.getTrafficDelay().getSeconds() > 60)
            {
                delayText.setText("Incl. " + NavUtils.formatDuration(route.getTrafficDelay().getSeconds()) + " delay");
            }
            else
            {
                delayText.setText("No delays");
            }

            distanceText.setText(NavUtils.formatDistance(route.getLengthInMeters()));

            // The loader dialog stays visible until showRoute hides it as its last step.
            routeLoader = new ActivityHelper(this);
            ActivityHelper.showDialog(routeLoader);
        }
        catch (Exception e)
        {
            Log.e("Exception", e.getMessage());
        }


        bottomSheetBehavior.setBottomSheetCallback(new RouteDetailsSheetCallback(this));

        // Only fine location is requested. The outcome goes to RouteDetailsPermissionCallback,
        // which is given this activity.
        final String[] permissionsToRequest = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        Permissions.Options options = new Permissions.Options();
        options.setRationaleDialogTitle("Info");
        options.setSettingsDialogTitle("Warning");

        Permissions.check(
                this,
                permissionsToRequest,
                "Please provide location permission so that you can ...",
                options,
                new RouteDetailsPermissionCallback(this)
        );
    }

    /**
     * Static, so the activity is passed in explicitly. All work is in one try block, and
     * hideDialog is its final statement. If any earlier step throws, the trace is printed and the
     * loading dialog is left open.
     */
    public static void showRoute(RouteDetailsActivity activity, Route route)
    {
        try
        {
            GeoPolyline routeGeoPolyline = route.getGeometry();

            RenderSize.Unit unit = RenderSize.Unit.PIXELS;
            MapPolyline routeMapPolyline = new MapPolyline(routeGeoPolyline,
                    new MapPolyline.SolidRepresentation(
                            new MapMeasureDependentRenderSize(unit, 20.0),
                            Color.valueOf(ContextCompat.getColor(activity, com.bmobile.order.R.color.selectedRouteColor)),
                            new MapMeasureDependentRenderSize(unit, 5.0),
                            Color.valueOf(ContextCompat.getColor(activity, com.bmobile.order.R.color.selectedRouteBorderColor)),
                            LineCap.ROUND));
            routeMapPolyline.setDrawOrder(1);

            activity.mapView.getMapScene().addMapPolyline(routeMapPolyline);

            activity.polylines.add(routeMapPolyline);

            // This call fills maneuverItems, which the adapter is constructed with a few lines
            // below.
            activity.addManeuverMarkers(route);
            activity.fitCameraToRoute();

            activity.maneuverAdapter = new ManeuverAdapter(activity, activity.maneuverItems);
            // The activity itself, as a ManeuverListener, receives the adapter's callbacks.
            activity.maneuverAdapter.listener = activity;

            activity.maneuverList.setLayoutManager(new LinearLayoutManager(activity));
            activity.maneuverList.setAdapter(activity.maneuverAdapter);

            ActivityHelper.hideDialog(activity.routeLoader);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Walks every section, and every maneuver in it, in route order. Each maneuver gets a marker
     * at its coordinates and a ManeuverItem built from its action value and text. Nothing is
     * cleared first, so a second call appends duplicate markers and items.
     */
    public final void addManeuverMarkers(Route route)
    {
        for (Section section : route.getSections())
        {
            for (Maneuver maneuver : section.getManeuvers())
            {
                MapImage mapImage = MapImageFactory.fromResource(getResources(), com.bmobile.order.R.drawable.maneuver);
                MapMarker mapMarker = new MapMarker(maneuver.getCoordinates(), mapImage);
                mapView.getMapScene().addMapMarker(mapMarker);
                markers.add(mapMarker);
                maneuverItems.add(new ManeuverItem(maneuver.getAction().value, maneuver.getText()));
            }
        }
    }

    /**
     * Serializes the coordinates and the current route. The route is stored back under
     * "route_data", the key onCreate read it from. Then NavigationActivity is started with the
     * same extra names this activity received, and "fromShare" is passed through with a default of
     * false. Any exception is printed, and no activity starts.
     */
    public void navigationBtnClick(View view)
    {
        try
        {
            Gson converter = new Gson();

            String start = converter.toJson(startCoordinates);
            String destination = converter.toJson(destinationCoordinates);

            SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
            editor.putString("route_data", converter.toJson(route));
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();

            Intent intent = new Intent(this, NavigationActivity.class);
            intent.putExtra("start", start);
            intent.putExtra("destination", destination);
            intent.putExtra("startName", startName);
            intent.putExtra("destinationName", destinationName);
            intent.putExtra("selected_option", selectedOption);
            intent.putExtra("fromShare", getIntent().getBooleanExtra("fromShare", false));
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a box from the route's north-east and south-west corners, so it covers the same
     * area as the route's bounding box. The camera then frames that box with bearing 0 and tilt 0,
     * which is north-up and flat.
     */
    public final void fitCameraToRoute()
    {
        List<GeoCoordinates> coordinates = new ArrayList<>();
        GeoBox boundingBox = route.getBoundingBox();
        coordinates.add(boundingBox.northEastCorner);
        coordinates.add(boundingBox.southWestCorner);
        GeoBox newBox = GeoBox.containing(coordinates);
        GeoOrientationUpdate mapOrientation = new GeoOrientationUpdate(0.0, 0.0);
        mapView.getCamera().lookAt(newBox, mapOrientation);
    }

    public void addWaypointsButtonClicked(View view)
    {
        waypointManager.updateRoute("car", null);
    }

    public void clearMapButtonClicked(View view)
    {
        waypointManager.clearRoutes();
    }

    /**
     * Both the back button and the close button simply finish the activity.
     */
    public void backBtnClick(View view)
    {
        finish();
    }

    public void closeBtn(View view)
    {
        finish();
    }

    /**
     * The three lifecycle overrides forward to mapView after calling super.
     */
    @Override
    public final void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Only delegates to super. The permission outcome is handled by the callback passed to
     * Permissions.check in onCreate.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
