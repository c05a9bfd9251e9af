// A stand-in for the HERE SDK (com.here.sdk.navigation.ManeuverNotificationListener): only the members this app uses.
package com.here.sdk.navigation;

public interface ManeuverNotificationListener {
    void onManeuverNotification(String text);
}
