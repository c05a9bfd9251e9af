/*
 * Shows order lines read-only in row_routeloadorderlist rows. Each bind writes five StatusEntry
 * fields into the text views and hides the row's load button, tick box, eye layout and delete
 * icon.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.StatusEntry;

/**
 * The order lines of one warehouse stop on the load-truck preview (row_routeloadorderlist rows
 * without their buttons): product (id), quantity (name), line amount (owner), ordered on (kind)
 * and whether the line is on the truck (status).
 */
public final class OrderLineAdapter extends RecyclerView.Adapter<OrderLineAdapter.LineHolder> {
    public final Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it by position.
     */
    public final ArrayList<StatusEntry> lines;

    public OrderLineAdapter(Context context, ArrayList<StatusEntry> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_routeloadorderlist, parent, false));
    }

    @Override
    public void onBindViewHolder(LineHolder holder, int position) {
        StatusEntry line = lines.get(position);
        holder.nameText.setText(line.id);
        // Quantity and amount get fixed prefixes and no number formatting, so owner "12.5" is
        // shown as "Amount : $12.5".
        holder.requiredText.setText("Quantity : " + line.name);
        holder.amountText.setText("Amount : $" + line.owner);
        holder.customerText.setText(line.kind);
        holder.onTruckText.setText(line.status);
        // The same row layout backs OrderRowAdapter's editable rows, so the controls are hidden
        // here on every bind. Nothing sets them visible again, so recycled rows stay read-only.
        holder.itemView.findViewById(R.id.loadTruck_btn).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.product_single_check).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.addWarehouseEye_rll).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.deleterow).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    /**
     * Only the text views are kept. The controls hidden in onBindViewHolder are found from
     * itemView on each bind instead.
     */
    public static final class LineHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView onTruckText, requiredText, nameText, amountText, customerText;

        public LineHolder(View view) {
            super(view);
            onTruckText = view.findViewById(R.id.loOrderOntrk_tv);
            requiredText = view.findViewById(R.id.loOrderReq_tv);
            nameText = view.findViewById(R.id.loOrderNAme_tv);
            amountText = view.findViewById(R.id.loOrderAm_tv);
            customerText = view.findViewById(R.id.loOrderCus_tv);
        }
    }
}
