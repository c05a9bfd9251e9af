/*
 * Raw Comparator ordering ModelItem objects by description with case-sensitive String.compareTo;
 * AddStopTask sorts routeItems with it.
 */
package com.example.arcomdriver.route;

import java.util.Comparator;

import app.model.ModelItem;

public final class StopComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ((ModelItem) o1).description.compareTo(((ModelItem) o2).description);

    }
}
