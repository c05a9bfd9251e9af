/*
 * Builds each row in code rather than from a layout: a vertical LinearLayout holding four plain
 * TextViews, which the holder picks up by child index. Binding copies four fields of a NameValue
 * into those views in order, and the row count follows items.size().
 */
package app.order.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.cart.NameValue;

/**
 * The transaction list of an inventory transfer: one row an event, showing its description
 * (name), who made it (type), the transfer's product count (label) and the source warehouse
 * (hint).
 */
public final class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionHolder> {
    public final ArrayList<NameValue> items;

    public TransactionListAdapter(ArrayList<NameValue> items) {
        this.items = items;
    }

    public static final class TransactionHolder extends RecyclerView.ViewHolder {
        public final TextView eventText;
        public final TextView userText;
        public final TextView productsText;
        public final TextView warehouseText;

        /**
         * The holder relies on the row having exactly four TextView children in this order. Adding
         * or reordering children in onCreateViewHolder changes which field lands where, and a
         * child that is not a TextView throws ClassCastException.
         */
        public TransactionHolder(LinearLayout row) {
            super(row);
            eventText = (TextView) row.getChildAt(0);
            userText = (TextView) row.getChildAt(1);
            productsText = (TextView) row.getChildAt(2);
            warehouseText = (TextView) row.getChildAt(3);
        }
    }

    @Override
    public TransactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // Full width and wrapped height, so each row spans the list and is as tall as its four
        // lines.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 4; i++) {
            row.addView(new TextView(parent.getContext()));
        }
        return new TransactionHolder(row);
    }

    @Override
    public void onBindViewHolder(TransactionHolder holder, int position) {
        NameValue item = items.get(position);
        holder.eventText.setText(item.name);
        holder.userText.setText(item.type);
        holder.productsText.setText(item.label);
        holder.warehouseText.setText(item.hint);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
