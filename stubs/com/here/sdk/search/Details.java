// A stand-in for the HERE SDK (com.here.sdk.search.Details): only the members this app uses.
package com.here.sdk.search;

import java.util.ArrayList;
import java.util.List;

public final class Details {
    public List<PlaceCategory> categories = new ArrayList<>();
    /** Phone numbers of the place. */
    public List<String> phoneNumbers = new ArrayList<>();

    public Details() {
    }
}
