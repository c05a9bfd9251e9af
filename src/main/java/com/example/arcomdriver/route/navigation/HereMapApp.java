/*
 * Application subclass that, when the process starts, builds an AppPreferences from the
 * application context and installs StorageRequests with this application.
 */
package com.example.arcomdriver.route.navigation;

import android.app.Application;

import app.imaging.StorageRequests;
import app.nav.AppPreferences;

public class HereMapApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences appPreferences = new AppPreferences(getApplicationContext());
        StorageRequests.install(this);
    }
}
