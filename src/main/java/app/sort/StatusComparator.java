/*
 * Comparator for status sorting across three list types, chosen by the kind passed in. It is raw,
 * so items are cast, and a list of another type than the kind's throws ClassCastException.
 */
package app.sort;

import app.model.CustomerPricing;
import app.model.ProductHistoryItem;
import app.model.SalesHistoryItem;

import java.util.Comparator;

/**
 * Orders list items by status text, descending; the ascending sort options reverse the sorted
 * list. Kind 1 compares customer pricing rules, 3 products, and any other kind sales returns.
 */
public final class StatusComparator implements Comparator {
    public final int kind;

    public StatusComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 1:
                // The arguments are swapped, with second's status compared to first's, so the
                // larger status sorts first.
                return ((CustomerPricing) second).status.compareTo(((CustomerPricing) first).status);
            case 3:
                return ((ProductHistoryItem) second).status.compareTo(((ProductHistoryItem) first).status);
            // Every kind but 1 and 3, including 2, treats items as SalesHistoryItem.
            default:
                return ((SalesHistoryItem) second).status.compareTo(((SalesHistoryItem) first).status);
        }
    }
}
