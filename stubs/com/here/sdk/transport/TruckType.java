// A stand-in for the HERE SDK (com.here.sdk.transport.TruckType): only the members this app uses.
package com.here.sdk.transport;

public enum TruckType {
    STRAIGHT,
    TRACTOR
}
