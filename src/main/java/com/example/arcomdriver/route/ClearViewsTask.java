package com.example.arcomdriver.route;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ma.ViewTracker;

/**
 * Untracks every view held by the tracker and then empties its map.
 */
public final class ClearViewsTask implements Runnable {
    public final ViewTracker tracker;

    @Override
    public final void run() {
        ViewTracker tracker = this.tracker;
        HashMap<Integer, View> map = tracker.views;
        if (!map.isEmpty()) {
            // Iterates over a copy of the entries so setTracked can alter the map without breaking
            // the iteration.
            Iterator<Map.Entry<Integer, View>> it = new ArrayList<>(map.entrySet()).iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, View> next = it.next();
                tracker.setTracked(next.getValue(), false);
            }
        }
        // Clears even when the map was already empty, so the map always ends empty.
        this.tracker.views.clear();
    }

    public ClearViewsTask(ViewTracker viewTracker) {
        this.tracker = viewTracker;
    }
}
