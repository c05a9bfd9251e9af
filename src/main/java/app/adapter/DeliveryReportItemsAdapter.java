/*
 * Renders report lines as row_reportsitemslist rows, one per KeyValue. The adapter uses the raw
 * RecyclerView.Adapter type, so onCreateViewHolder returns a ReportItemsHolder and
 * onBindViewHolder casts the holder back to that type before filling its two text views.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.KeyValue;

/**
 * Shows a list of KeyValue pairs, name from key and quantity from value.
 */
public final class DeliveryReportItemsAdapter extends RecyclerView.Adapter {


    /**
     * Both getItemCount and onBindViewHolder index this list by the adapter position.
     */
    public final ArrayList<KeyValue> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast relies on onCreateViewHolder creating only ReportItemsHolder instances; any
        // other holder would throw ClassCastException here.
        DeliveryReportItemsAdapter.ReportItemsHolder addsHolder = (DeliveryReportItemsAdapter.ReportItemsHolder) holder;
        // Both fields go straight into TextViews, so they are shown exactly as stored.
        addsHolder.productQtyText.setText(items.get(position).value);
        addsHolder.productNameText.setText(items.get(position).key);
    }

    /**
     * The list is kept by reference; callers must notify the adapter after changing it.
     */
    public DeliveryReportItemsAdapter(ArrayList<KeyValue> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


    /**
     * Every row uses one layout, so viewType is ignored.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemview =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reportsitemslist, parent, false);
        return new DeliveryReportItemsAdapter.ReportItemsHolder(itemview);

    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to its adapter. It
     * looks up both text views once, at creation.
     */
    public final class ReportItemsHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView productNameText;
        public final AppCompatTextView productQtyText;

        public ReportItemsHolder(View view) {
            super(view);

            this.productNameText = view.findViewById(R.id.rp_productName_tv);
            this.productQtyText = view.findViewById(R.id.rp_productQty_tv);

        }
    }
}
