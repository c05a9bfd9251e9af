// A stand-in for the HERE SDK (com.here.sdk.transport.TunnelCategory): only the members this app uses.
package com.here.sdk.transport;

public enum TunnelCategory {
    B,
    C,
    D,
    E
}
