// A stand-in for the HERE SDK (com.here.sdk.navigation.NavigableLocationListener): only the members this app uses.
package com.here.sdk.navigation;

public interface NavigableLocationListener {
    void onNavigableLocationUpdated(NavigableLocation navigableLocation);
}
