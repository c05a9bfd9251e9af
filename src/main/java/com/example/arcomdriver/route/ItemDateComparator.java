/*
 * Orders ItemModel objects by their note strings using String.compareTo, which compares character
 * by character and is case-sensitive; a null note throws NullPointerException.
 */
package com.example.arcomdriver.route;

import app.model.ItemModel;

import java.util.Comparator;

public final class ItemDateComparator implements Comparator {
    public ItemDateComparator() {
    }

    @Override
    public int compare(Object first, Object second) {
        return ((ItemModel) first).note.compareTo(((ItemModel) second).note);
    }
}
