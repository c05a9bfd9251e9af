/*
 * Dismisses every view kept in the tracker's tips map, passing false to each dismiss call, and
 * then empties the map. The loop walks a copied list of the entries, so it is unaffected if
 * dismiss changes the map while it runs.
 */
package com.example.arcomdriver.route;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tooltip.ETASettings;

public final class ClearViewsTask implements Runnable {
    public final ETASettings tracker;

    @Override
    public final void run() {
        ETASettings tracker = this.tracker;
        HashMap<Integer, View> map = tracker.tips;
        if (!map.isEmpty()) {
            Iterator<Map.Entry<Integer, View>> it = new ArrayList<>(map.entrySet()).iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, View> next = it.next();
                tracker.dismiss(next.getValue(), false);
            }
        }
        this.tracker.tips.clear();
    }

    public ClearViewsTask(ETASettings viewTracker) {
        this.tracker = viewTracker;
    }
}
