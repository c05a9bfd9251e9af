/*
 * Deletes one spare-product row. It records the row in removedProducts so that the Load request
 * reports it under removeProductsList, and then redraws the whole list.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

public final class RemoveRowClick implements View.OnClickListener {
    private final ProductRowListener listener;
    private final int position;

    public RemoveRowClick(ProductRowListener row, int pos) {
        this.listener = row;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The index is read from the view holder when the click happens, so it is correct even
        // after earlier deletions.
        int position = truck().startPointList.findContainingViewHolder(v).getAdapterPosition();
        // The row must be recorded before it is removed, because removal drops the only reference
        // the list holds.
        truck().removedProducts.add(truck().productRows.get(position));
        truck().productRows.remove(position);
        // A full refresh is used because every row below the deleted one moves up one place.
        truck().productAdapter.notifyDataSetChanged();
    }

    private Activity_LoadTruck truck() {
        return listener.truck;
    }
}
