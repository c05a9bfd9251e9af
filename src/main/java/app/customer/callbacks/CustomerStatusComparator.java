/*
 * Sorts Customer objects by the natural order of their status strings; any other element type
 * makes compare throw ClassCastException, and a null status throws NullPointerException.
 */
package app.customer.callbacks;

import app.model.Customer;

import java.util.Comparator;

/**
 * Orders customers by status.
 */
public final class CustomerStatusComparator implements Comparator {

    public final int kind;

    public CustomerStatusComparator(int i) {
        kind = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        Customer customer1 = (Customer) first;
        Customer customer2 = (Customer) second;
        // "Active" sorts before "Inactive".
        return customer1.status.compareTo(customer2.status);
    }
}
