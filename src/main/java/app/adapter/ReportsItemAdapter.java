/*
 * Shows a plain one-line list with one row per NamePair, holding only that pair's value. There is
 * one row layout, and no click or selection handling.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NamePair;
import com.bmobile.order.R;

import java.util.ArrayList;

public final class ReportsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list the caller passed in is kept as is, so later changes to it appear after the caller
     * notifies the adapter.
     */
    public final ArrayList<NamePair> items;

    public ReportsItemAdapter(ArrayList<NamePair> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, whatever the view type.
        return new ReportsItemViewHolder(androidx.appcompat.widget.ViewHelper.inflate(viewGroup, R.layout.row_omsreportsitem, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ReportsItemViewHolder) holder).itemName.setText(this.items.get(position).value);
    }

    public final class ReportsItemViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView itemName;

        /**
         * Looks up the single text view once for each inflated row.
         */
        public ReportsItemViewHolder(View view) {
            super(view);
            this.itemName = view.findViewById(R.id.Reports_itemName_tv);
        }
    }
}
