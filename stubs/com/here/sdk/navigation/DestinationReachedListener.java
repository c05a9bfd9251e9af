// A stand-in for the HERE SDK (com.here.sdk.navigation.DestinationReachedListener): only the members this app uses.
package com.here.sdk.navigation;

public interface DestinationReachedListener {
    void onDestinationReached();
}
