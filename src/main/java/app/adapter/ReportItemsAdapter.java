/*
 * Shows report lines in a RecyclerView, one row per ReportItem with its quantity and product name.
 * Rows are inflated from the reportsitems layout, and each holder finds its two text views once.
 * The list passed to the constructor is shown directly, so its size is the row count.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ReportItem;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class ReportItemsAdapter extends RecyclerView.Adapter<ReportItemsAdapter.ReportItemsViewHolder> {

    public final ArrayList<ReportItem> items;

    public ReportItemsAdapter(ArrayList<ReportItem> items) {
        this.items = items;
    }

    @Override
    public ReportItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_reportsitems, parent, false);
        return new ReportItemsViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ReportItemsViewHolder holder, final int position) {

        // Both views are set on every bind, so a recycled row never keeps a previous item's
        // values.
        holder.qtyText.setText(items.get(position).qty);
        holder.productNameText.setText(items.get(position).productName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ReportItemsViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView qtyText, productNameText;

        public ReportItemsViewHolder(View itemView) {

            super(itemView);

            productNameText = (AppCompatTextView) itemView.findViewById(R.id.rp_productName_tv);
            qtyText = (AppCompatTextView) itemView.findViewById(R.id.rp_productQty_tv);

        }
    }
}
