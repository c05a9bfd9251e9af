/*
 * Builds a RoutingEngine in its constructor and turns the SDK's checked instantiation error into a
 * RuntimeException with that error's message, so construction either yields an engine or throws.
 */
package q0;

import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.routing.RoutingEngine;

/**
 * The routing engine of a map screen, made once with it.
 */
public final class RoutingEngineHolder {
    /** The engine; null when it could not be made. */
    public RoutingEngine engine;

    public RoutingEngineHolder(int mode) {
        try {
            engine = new RoutingEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of RoutingEngine failed: " + e.getMessage());
        }
    }
}
