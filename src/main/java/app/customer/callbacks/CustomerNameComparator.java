/*
 * Implements a raw Comparator that casts both arguments to CustomerPricing and compares their
 * startDate strings with String.compareTo. Any other element type throws ClassCastException, and a
 * null startDate on the first argument throws NullPointerException. The constructor only stores
 * kind.
 */
package app.customer.callbacks;

import app.model.CustomerPricing;

import java.util.Comparator;

/**
 * Orders price rules by start date, as the sort sheet's start date rows show.
 */
public final class CustomerNameComparator implements Comparator {

    public final int kind;

    public CustomerNameComparator(int i) {
        kind = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        CustomerPricing customer1 = (CustomerPricing) first;
        CustomerPricing customer2 = (CustomerPricing) second;
        // Dates come as ISO text, so text order is date order.
        return customer1.startDate.compareTo(customer2.startDate);
    }
}
