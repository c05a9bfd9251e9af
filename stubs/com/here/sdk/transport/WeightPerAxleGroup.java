// A stand-in for the HERE SDK (com.here.sdk.transport.WeightPerAxleGroup): only the members this app uses.
package com.here.sdk.transport;

public final class WeightPerAxleGroup {
    public Integer singleAxleGroupInKilograms;
    public Integer tandemAxleGroupInKilograms;
    public Integer tripleAxleGroupInKilograms;
    public Integer quadAxleGroupInKilograms;
    public Integer quintAxleGroupInKilograms;

    public WeightPerAxleGroup() {
    }
}
