// A stand-in for the HERE SDK (com.here.sdk.search.Address): only the members this app uses.
package com.here.sdk.search;

public final class Address {
    public String addressText = "";
    public String city = "";
    public String postalCode = "";
    public String state = "";
    public String country = "";

    public Address() {
    }

    public Address(String addressText) {
        this.addressText = addressText;
    }
}
