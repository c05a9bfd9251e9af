// A stand-in for the HERE SDK (com.here.sdk.routing.RouteTextOptions): only the members this app uses.
package com.here.sdk.routing;

import com.here.sdk.core.LanguageCode;
import com.here.sdk.core.TextFormat;
import com.here.sdk.core.UnitSystem;

public final class RouteTextOptions {
    public LanguageCode language = LanguageCode.EN_US;
    public TextFormat instructionFormat = TextFormat.PLAIN;
    public UnitSystem unitSystem = UnitSystem.METRIC;

    public RouteTextOptions() {
    }
}
