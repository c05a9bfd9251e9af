/*
 * Orders ItemModel objects by the natural String order of their note field; non-ItemModel
 * arguments throw ClassCastException.
 */
package com.example.arcomdriver.route;

import app.model.ItemModel;

import java.util.Comparator;

public final class StopDateComparator implements Comparator {
    @Override
    public int compare(Object o, Object o2) {
        ItemModel item_model = (ItemModel) o;
        ItemModel item_model2 = (ItemModel) o2;
        return item_model.note.compareTo(item_model2.note);
    }
}
