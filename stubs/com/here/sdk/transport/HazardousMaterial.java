// A stand-in for the HERE SDK (com.here.sdk.transport.HazardousMaterial): only the members this app uses.
package com.here.sdk.transport;

public enum HazardousMaterial {
    EXPLOSIVE,
    GAS,
    FLAMMABLE,
    COMBUSTIBLE,
    ORGANIC,
    POISON,
    RADIOACTIVE,
    CORROSIVE,
    POISONOUS_INHALATION,
    HARMFUL_TO_WATER,
    OTHER
}
