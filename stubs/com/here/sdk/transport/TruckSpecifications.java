// A stand-in for the HERE SDK (com.here.sdk.transport.TruckSpecifications): only the members this app uses.
package com.here.sdk.transport;

public final class TruckSpecifications {
    public TruckType truckType = TruckType.STRAIGHT;
    public Integer grossWeightInKilograms;
    public Integer weightPerAxleInKilograms;
    public WeightPerAxleGroup weightPerAxleGroup;
    public Integer heightInCentimeters;
    public Integer widthInCentimeters;
    public Integer lengthInCentimeters;
    public Integer axleCount;
    public Integer trailerCount;

    public TruckSpecifications() {
    }
}
