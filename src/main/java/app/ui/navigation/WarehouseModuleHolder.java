/*
 * Creates a HERE RoutingEngine into routing when the holder is built and again on each clear, so
 * the field is never null once the constructor returns; the context is only stored. A failed
 * creation surfaces as an unchecked RuntimeException that carries the SDK error.
 */
package app.ui.navigation;

import android.content.Context;

import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.routing.RoutingEngine;

/**
 * Holds the routing engine of the navigation screen (kept as Object, used through
 * RoutingInterface). clear drops the previous engine so each request starts on a fresh one.
 */
public final class WarehouseModuleHolder {
    public final Context context;
    public Object routing;

    public WarehouseModuleHolder(Context context) {
        this.context = context;
        clear();
    }

    public final void clear() {
        try {
            routing = new RoutingEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of RoutingEngine failed: " + e.error);
        }
    }
}
