/*
 * Drives guidance along one route at a time. startNavigation clears earlier guidance, registers
 * this object with the visual navigator for progress, maneuvers and arrival, starts rendering, and
 * then subscribes it to the LocationProvider, so each device fix flows into the navigator and,
 * when present, the activity's GPX recorder. The navigator's callbacks write text to infoText and,
 * when voiceEnabled is set and the speech engine exists, speak maneuver and arrival notices.
 * stopNavigation also stops rendering and speech, while reset alone only stops a simulator and
 * clears the route.
 */
package app.ui.navigation;

import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.lifecycle.LocationSimulatorHolder;

import app.nav.NavUtils;

import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.mapview.MapView;
import com.here.sdk.navigation.DestinationReachedListener;
import com.here.sdk.navigation.LocationSimulator;
import com.here.sdk.navigation.ManeuverNotificationListener;
import com.here.sdk.navigation.ManeuverProgress;
import com.here.sdk.navigation.RouteProgress;
import com.here.sdk.navigation.RouteProgressListener;
import com.here.sdk.navigation.SectionProgress;
import com.here.sdk.navigation.VisualNavigator;
import com.here.sdk.routing.Maneuver;
import com.here.sdk.routing.Route;

import java.util.Locale;

/**
 * Turn-by-turn guidance of the navigation screen: the device locations go to the visual navigator,
 * whose progress, maneuver notices and arrival are written to the info text and, while voice is
 * on, spoken. Each location also goes to the GPX recorder.
 */
public final class VoiceGuidance implements LocationListener, RouteProgressListener, ManeuverNotificationListener,
        DestinationReachedListener {

    /** The owner of the guidance, told when it should put the camera back to following. */
    public interface Listener {
        void resetCamera();
    }

    public final NavigationActivity activity;
    public final MapView mapView;
    public final TextView infoText;
    public final Listener listener;
    public final LocationProvider locationProvider;
    /** Holds the running LocationSimulator, when one replays a route. */
    public final LocationSimulatorHolder simulatorHolder = new LocationSimulatorHolder();
    public final VisualNavigator visualNavigator;
    public boolean voiceEnabled = true;
    public String lastInstruction = "";
    public TextToSpeech textToSpeech;

    public VoiceGuidance(NavigationActivity activity, MapView mapView, TextView infoText, Listener listener) {
        this.activity = activity;
        this.mapView = mapView;
        this.infoText = infoText;
        this.listener = listener;
        try {
            visualNavigator = new VisualNavigator();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of VisualNavigator failed: " + e.error);
        }
        locationProvider = new LocationProvider();
        // The speech engine initialises asynchronously, and US English is set only when
        // initialisation reports success.
        textToSpeech = new TextToSpeech(activity, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.US);
            }
        });
    }

    /** Ends any running guidance and simulation before a new route is requested. */
    public final void reset() {
        // The simulator is stopped and the holder cleared, so a later reset finds nothing to stop.
        LocationSimulator simulator = (LocationSimulator) simulatorHolder.simulator;
        if (simulator != null) {
            simulator.stop();
            simulatorHolder.simulator = null;
        }
        visualNavigator.setRoute(null);
    }

    /** Guides along the route with the device's locations. */
    public final void startNavigation(Route route) {
        reset();
        visualNavigator.setRoute(route);
        visualNavigator.setRouteProgressListener(this);
        visualNavigator.setManeuverNotificationListener(this);
        visualNavigator.setDestinationReachedListener(this);
        visualNavigator.startRendering(mapView);
        listener.resetCamera();
        // Location delivery starts only after the listeners and rendering are in place, so the
        // very first fix already produces progress.
        locationProvider.start(this);
        // Feeding the last known fix at once gives the navigator a position without waiting for
        // the next engine update; null means no fix is known yet.
        Location last = locationProvider.lastLocation();
        if (last != null) {
            onLocationUpdated(last);
        }
    }

    public final void stopNavigation() {
        reset();
        visualNavigator.stopRendering();
        // Speech that is queued or playing is cut off, and voiceEnabled keeps its value.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        infoText.setText("Navigation stopped.");
    }

    @Override
    public final void onLocationUpdated(Location location) {
        visualNavigator.onLocationUpdated(location);
        if (activity.gpxRecorder != null) {
            activity.gpxRecorder.onLocation(location);
        }
    }

    @Override
    public final void onRouteProgressUpdated(RouteProgress routeProgress) {
        // With no maneuver or section progress, the text keeps its previous content.
        if (routeProgress.maneuverProgress.isEmpty() || routeProgress.sectionProgress.isEmpty()) {
            return;
        }
        // Element 0 is the next maneuver and gives the "In" distance, while the last section's
        // remaining distance and duration fill the "Remaining" part.
        ManeuverProgress next = routeProgress.maneuverProgress.get(0);
        Maneuver maneuver = visualNavigator.getManeuver(next.maneuverIndex);
        SectionProgress last = routeProgress.sectionProgress.get(routeProgress.sectionProgress.size() - 1);
        // An unknown maneuver index gives an empty instruction rather than a null in the text.
        String text = maneuver == null ? "" : maneuver.getText();
        infoText.setText("In " + NavUtils.formatDistance(next.remainingDistanceInMeters) + ": " + text
                + "\nRemaining: " + NavUtils.formatDistance(last.remainingDistanceInMeters)
                + NavUtils.formatDuration(last.remainingDuration.getSeconds()));
    }

    @Override
    public final void onManeuverNotification(String text) {
        // The notice is kept even with voice off, so lastInstruction always holds the latest one.
        lastInstruction = text;
        if (voiceEnabled && textToSpeech != null) {
            // QUEUE_FLUSH drops whatever is still being spoken, so only the newest notice is
            // heard.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "maneuver");
        }
    }

    @Override
    public final void onDestinationReached() {
        lastInstruction = "Destination reached.";
        infoText.setText(lastInstruction);
        if (voiceEnabled && textToSpeech != null) {
            textToSpeech.speak(lastInstruction, TextToSpeech.QUEUE_FLUSH, null, "arrival");
        }
    }
}
