/*
 * Lists inventory entries in a RecyclerView, binding each InventoryItem's name, type and terms
 * into a row inflated from the custinv layout. Each holder looks up its three text views once, and
 * onBindViewHolder only copies text into them.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.InventoryItem;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.InventoryViewHolder> {

    /**
     * Final reference, so the adapter always shows this one list; changes made to it appear only
     * after the adapter is notified.
     */
    public final ArrayList<InventoryItem> items;

    public InventoryAdapter(ArrayList<InventoryItem> items) {
        this.items = items;
    }

    @Override
    public InventoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_custinv_item, parent, false);
        return new InventoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InventoryViewHolder holder, final int position) {

        holder.nameText.setText(items.get(position).name);
        holder.typeText.setText(items.get(position).type);

        // terms that come as the text "null" are shown as N/A
        String terms = items.get(position).terms.equals("null") ? "N/A" : items.get(position).terms;
        holder.termsText.setText(terms);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size directly, so an empty list shows no rows.
        return items.size();
    }

    public final class InventoryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameText;
        public final AppCompatTextView typeText;
        public final AppCompatTextView termsText;

        /**
         * Each holder resolves its three views here once, so binding never searches the row layout
         * again.
         */
        public InventoryViewHolder(View itemView) {

            super(itemView);

            nameText = (AppCompatTextView) itemView.findViewById(R.id.custInv_name);
            typeText = (AppCompatTextView) itemView.findViewById(R.id.custInvtype);
            termsText = (AppCompatTextView) itemView.findViewById(R.id.custInvterms);

        }
    }
}
