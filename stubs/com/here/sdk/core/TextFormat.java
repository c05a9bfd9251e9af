// A stand-in for the HERE SDK (com.here.sdk.core.TextFormat): only the members this app uses.
package com.here.sdk.core;

public enum TextFormat {
    HTML,
    PLAIN
}
