/*
 * Runs turn-by-turn navigation on a map for one trip. onCreate reads the start and destination
 * coordinates and their names from intent extras as Gson JSON, and the route and waypoints from
 * shared preferences, then asks for the fine location permission. Route results arrive as EventBus
 * events while the activity is started; the first route is drawn and guidance starts on it through
 * routeController. The follow flag decides what turns the compass: the map camera's bearing while
 * following, the device's rotation-vector sensor otherwise. Button handlers toggle traffic layers,
 * voice, GPX recording and follow mode.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoOrientationUpdate;
import com.here.sdk.mapview.MapCamera;
import com.here.sdk.mapview.MapCameraListener;
import com.here.sdk.mapview.MapView;
import com.here.sdk.navigation.GPXDocument;
import com.here.sdk.navigation.GPXTrack;
import com.here.sdk.navigation.GPXTrackWriter;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.Waypoint;
import com.nabinbhandari.android.permissions.Permissions;

import app.ui2.ActionClickListener;
import app.ui2.NavigationLocationPermissionCallback;
import app.ui2.Route360ClickListener;

import app.ui.navigation.GpxRecorder;
import app.ui.navigation.VoiceGuidance;
import app.ui.navigation.NavigationState;
import app.ui.navigation.RouteController;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.events.ResultEvent;
import app.events.RoutesCalculatedEvent;
import com.here.sdk.core.Color;
import com.here.sdk.mapview.MapPolyline;

import app.nav.ActivityHelper;
import app.nav.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public class NavigationActivity extends AppCompatActivity implements SensorEventListener, MapCameraListener{

    public static final int REQUEST_CODE = 0;
    public TextView messageView;
    public RouteController routeController;
    public GeoCoordinates destination;
    public MapView mapView;
    public ImageView trafficimage;
    /**
     * Starts true, so the first traffic toggle turns the traffic layers off.
     */
    public boolean traffic = true;
    /**
     * Read by compassClicked, onSensorChanged and onMapCameraUpdated, so all three switch together
     * when it flips.
     */
    public boolean follow = true;
    /**
     * Flipped by recodingGPX; it tracks what the button shows, while gpxRecorder.recording decides
     * whether a track is saved.
     */
    public boolean record = false;
    public ImageView record_gpx_image;
    public String selected_option = "";
    public NavigationState navigationState;
    public String startName, destinationName;
    public Route route;

    public final ArrayList<Waypoint> waypoints = new ArrayList<>();
    public FloatingActionButton voicefab;
    public CardView recentercv;
    public CardView compass;
    public GpxRecorder gpxRecorder;
    /**
     * Reused output buffers for SensorManager: the rotation matrix is 3x3 (9 values) and the
     * orientation holds azimuth, pitch and roll (3 values).
     */
    public final float[] orientation = new float[3];
    public final float[] rotationMatrix = new float[9];
    public SensorManager mSensorManager;
    public Sensor mRotationV;
    public GeoCoordinates start;
    public boolean routeFlag;

    /**
     * Clears the drawn route and stops guidance; does nothing when no route controller exists yet.
     */
    public void clearMapButtonClicked(View view) {

        if (routeController != null) {
            routeController.clearMarkers();
            routeController.clearPolylines();
            routeController.locationController.stopNavigation();
            routeController.navigationActive = false;
        }
    }

    public void compassClicked(View v) {
        follow = !follow;
        // Setting a null camera behavior stops the visual navigator moving the camera, so the user
        // can pan while the compass follows the device sensor instead.
        if (!follow) {
            routeController.locationController.visualNavigator.setCameraBehavior(null);
        } else {
            routeController.resetCamera();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        mapView = findViewById(R.id.map_view);
        // The map view must get the lifecycle's onCreate with the saved state before it is used.
        mapView.onCreate(savedInstanceState);
        TextView arrivalTxt = findViewById(R.id.arrival_txt);
        voicefab = findViewById(R.id.voiceFab);
        TextView hTxt = findViewById(R.id.h_txt);
        TextView hHeaderTxt = findViewById(R.id.min_txt);
        TextView kmTxt = findViewById(R.id.km_txt);
        TextView kmHeaderTxt = findViewById(R.id.km_header_txt);
        TextView speedLimitImageTxt = findViewById(R.id.speed_limit_txt);
        TextView speedTxt = findViewById(R.id.speed_txt);
        TextView speedKmHTxt = findViewById(R.id.speed_header_txt);
        ImageView newManeuverImg = findViewById(R.id.new_maneuver_img);
        TextView newManeuverDistance = findViewById(R.id.new_maneuver_distance_txt);
        TextView newManeuverText = findViewById(R.id.new_maneuver_action_txt);
        ImageView maneuverTurn = findViewById(R.id.maneuver_action_img);
        trafficimage = findViewById(R.id.traffic_img);
        record_gpx_image = findViewById(R.id.record_gpx_img);
        TextView maneuverDistance = findViewById(R.id.maneuver_distance_txt);
        TextView maneuverAction = findViewById(R.id.maneuver_action_txt);
        LinearLayout next_navigation_layout = findViewById(R.id.new_maneuver_panel);
        recentercv = findViewById(R.id.recenterCV);
        compass = findViewById(R.id.compassFab);
        RecyclerView lanesList = findViewById(R.id.lanesListRV);
        ImageView closebtn = findViewById(R.id.closewindow);
        SeekBar seekBar = findViewById(R.id.route_progress_seekbar);
        messageView = findViewById(R.id.message_view);
        messageView.setMovementMethod(new ScrollingMovementMethod());
        // A failed parse jumps past the remaining steps, including the progress dialog, and is
        // only logged; waypoints added before the failure stay in the list. A missing extra gives
        // a null string, which Gson turns into a null field rather than an exception.
        try {
            Gson jsonConverter = new Gson();
            destination = jsonConverter.fromJson(getIntent().getStringExtra("destination"), GeoCoordinates.class);
            start = jsonConverter.fromJson(getIntent().getStringExtra("start"), GeoCoordinates.class);
            startName = getIntent().getStringExtra("startName");
            destinationName = getIntent().getStringExtra("destinationName");
            route = jsonConverter.fromJson(AppPreferences.instance.preferences.getString("route_data", ""), Route.class);
            selected_option = getIntent().getStringExtra("selected_option");
            Set<String> waypointData = AppPreferences.instance.preferences.getStringSet("waypoint_list", new HashSet<>());
            // The waypoints follow the stored Set's iteration order, which a Set does not fix.
            for (String data : new ArrayList<>(waypointData)) {
                waypoints.add(new Gson().fromJson(data, Waypoint.class));
            }
            ActivityHelper.showDialog(new ActivityHelper(this));

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        recentercv.setOnClickListener(new ActionClickListener(1, this));
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Rotation sensor listening starts in onResume and stops in onPause, not here.
        mRotationV = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        closebtn.setOnClickListener(new Route360ClickListener(this));

        // Keeps the screen lit only while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Check Location permission
        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION};
        Permissions.Options options = new Permissions.Options();
        options.setRationaleDialogTitle("Info");
        options.setSettingsDialogTitle("Warning");
        Permissions.check(this, permission, "Please provide location permission so that you can ...", options, new NavigationLocationPermissionCallback(this));

    }

    @Override
    public final void onDestroy() {
        // Location updates stop before the map view is destroyed, so no update reaches a destroyed
        // map.
        if (navigationState != null) {
            if (navigationState.locationEngine != null) {
                navigationState.locationEngine.stop();
            }
        }
        if (routeController != null)
            routeController.stopLocationTracking();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // The superclass finishes this activity; the clear-task flags then make the route screen
        // the only activity in a fresh task.
        super.onBackPressed();
        Intent intent = new Intent(this, Activity_Route360.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void recodingGPX(View v) {
        record = !record;
        // A new writer on each start means a new recording holds only the points from this
        // session.
        if (record) {
            record_gpx_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.stop_recording));
            gpxRecorder.trackWriter = new GPXTrackWriter();
            gpxRecorder.recording = true;
        } else {
            record_gpx_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.start_recording));
            // For example, start "Depot" and destination "Store" give a track and file named
            // "Depot - Store_" plus the current milliseconds, with ".gpx" added to the file.
            String trackName = startName + " - " + destinationName + "_" + System.currentTimeMillis();
            // A track is written only when the recorder was actually recording, so stopping twice
            // saves nothing.
            if (gpxRecorder.recording) {
                gpxRecorder.recording = false;
                Context context = gpxRecorder.context;
                // Saved under the app-specific Documents directory, which needs no storage
                // permission; it is null when external storage is unavailable, and nothing is saved.
                if (context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) == null) {
                    return;
                }
                String path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + trackName + ".gpx";
                GPXTrack track = gpxRecorder.trackWriter.getTrack();
                track.setName(trackName);
                ArrayList<GPXTrack> tracks = new ArrayList<>();
                tracks.add(track);
                new GPXDocument(tracks).save(path);
                Toast.makeText(context, "GPX Track Saved successfully.", Toast.LENGTH_SHORT).show();
            }
        }


    }

    public void trafficBtn(View v) {

        traffic = !traffic;
        // Both traffic layers are enabled or disabled together; enabling needs a map of feature to
        // mode, disabling only the feature names.
        if (traffic) {
            trafficimage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.traffic_on));
            HashMap<String, String> featuresWithConditions = new HashMap<>();
            featuresWithConditions.put("traffic flow", "with free flow");
            featuresWithConditions.put("traffic incidents", "");
            mapView.getMapScene().enableFeatures(featuresWithConditions);
        } else
        {
            trafficimage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.traffic_off));
            ArrayList<String> features = new ArrayList<>();
            features.add("traffic flow");
            features.add("traffic incidents");
            mapView.getMapScene().disableFeatures(features);
        }
        // The stored route is redrawn with the new coloring flag, so the route line matches the
        // traffic toggle.
        if (routeController != null) {
            routeController.trafficColoring = traffic;
            if (route != null)
                routeController.new RouteDrawTask().execute(new ArrayList[]{new ArrayList(route.getSections())});
        }
    }

    public void voiceClicked(View v) {
        if (routeController != null) {
            VoiceGuidance navigationController = routeController.locationController;

            // Flips the guidance voice and keeps the button icon in step; with no route controller
            // the tap does nothing.
            if (navigationController.voiceEnabled) {
                navigationController.voiceEnabled = false;
                voicefab.setImageResource(R.drawable.volume_off);

            } else {
                navigationController.voiceEnabled = true;
                voicefab.setImageResource(R.drawable.volume_on);

            }
        }
    }

    public void closeBtn(View v) {
        finish();
    }

    public void closeClicked(View view) {
        System.out.println("Close clicked");
        // Unlike the back button, this starts the route screen without clearing the task.
        if (routeController != null)
            routeController.stopLocationTracking();
        finish();
        startActivity(new Intent(this, Activity_Route360.class));
    }

    @Override
    public final void onPause() {
        super.onPause();
        mapView.onPause();
        // Paired with registration in onResume, so sensor events reach the compass only while the
        // activity is in the foreground.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mapView.onResume();

        mSensorManager.registerListener(this, mRotationV, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

        // Other sensor types are ignored; only the rotation vector is registered.
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientation);
            // The azimuth comes back in radians between -pi and pi, so bearing runs from -180 to
            // 180 degrees.
            float bearing = (float) (Math.toDegrees(orientation[0]));
            if (!follow) {
                // The compass turns against the heading: a device facing east gives a bearing of
                // 90, so the compass turns -90 and still points north.
                compass.setRotation(-bearing);
                // The orientation update is built but not passed on.
                new GeoOrientationUpdate(Double.valueOf(-bearing), 0.0);
            }
        }

    }


    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with onStop, so route events are handled only between start and
        // stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final void onMapCameraUpdated(MapCamera.State state) {
        if (follow) {
            // While following, the compass takes the camera's bearing instead of the sensor's.
            compass.setRotation((float) state.orientationAtTarget.bearing);
        }
    }

    /**
     * The route from the device to the destination: drawn, and guidance along it starts (see
     * VoiceGuidance).
     */
    @Subscribe
    public void onRoutesCalculated(RoutesCalculatedEvent event) {
        // The progress dialog is hidden first, so it also closes when no route came back.
        ActivityHelper.hideDialog(routeController.progressDialog);
        if (event.routes == null || event.routes.isEmpty()) {
            return;
        }
        route = event.routes.get(0);
        // Only the first route is drawn, as a polyline of width 20 in the selected-route color.
        MapPolyline line = new MapPolyline(route.getGeometry(), 20, Color.valueOf(ContextCompat.getColor(this, R.color.selectedRouteColor)));
        mapView.getMapScene().addMapPolyline(line);
        // Kept in the controller's polyline list so clearPolylines can later remove it from the
        // map.
        routeController.polylines.add(line);
        routeController.navigationActive = true;
        routeController.locationController.startNavigation(route);
    }

    /** A route result without routes: the device is already at the destination. */
    @Subscribe
    public void onResult(ResultEvent event) {
        // Only list-valued results are treated as an arrival; other results are ignored.
        if (event.value instanceof java.util.List) {
            ActivityHelper.hideDialog(routeController.progressDialog);
            messageView.setText("You are at the destination.");
        }
    }
}
