/*
 * Implements a raw Comparator that casts both arguments to Customer and compares their lowercased
 * names with String.compareTo. For example, "apple" sorts before "Banana". A non-Customer argument
 * throws ClassCastException, and a null name throws NullPointerException. The constructor only
 * stores kind.
 */
package app.customer.callbacks;

import app.model.Customer;

import java.util.Comparator;

/**
 * Orders customers by name, as the sort sheet's name rows show.
 */
public final class CustomerNumComparator implements Comparator {

    public final int kind;

    public CustomerNumComparator(int i) {
        kind = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        Customer customer1 = (Customer) first;
        Customer customer2 = (Customer) second;
        // Names are compared in lowercase, so the order ignores case.
        return customer1.name.toLowerCase().compareTo(customer2.name.toLowerCase());
    }
}
