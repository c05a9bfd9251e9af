/*
 * Runs the inherited layout pass inside a try, so an index error while the adapter's data changes
 * is logged instead of ending the app.
 */
package com.example.arcomdriver.recyclerhelper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout for lists whose data is changed while the list lays out: the
 * IndexOutOfBoundsException RecyclerView then throws ("Inconsistency detected") is caught and the
 * layout is left for the next pass.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager() {
        // A null Context leaves the defaults: vertical and not reversed.
        super(null);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
