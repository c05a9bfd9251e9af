/*
 * Shows one adjustment line per row: the record's code as the product, and its beta, alpha and
 * gamma values as on-hand, new on-hand and adjusted on-hand text. Each quantity string has a
 * trailing ".0" removed before display, so whole numbers read without a decimal. Rows come from
 * inv_adj_view_list_item, and the holder created there is the type onBindViewHolder casts to.
 */
package app.order.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DetailRecord;


import com.bmobile.order.R;

import java.util.ArrayList;

public final class InventoryAdjustmentAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so each bind reads whatever the caller's list holds at that moment.
     */
    public final ArrayList<DetailRecord> items;


    public InventoryAdjustmentAdapter(ArrayList<DetailRecord> items) {
        this.items =items;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        AdjustmentViewHolder adjustmentViewHolder = (AdjustmentViewHolder) holder;


        String currentItem= this.items.get(position).code;
        adjustmentViewHolder.productNameText.setText(currentItem);

        // Only a trailing ".0" is removed: "10.0" becomes "10" and "10.05" stays as it is.
        String on_hand = this.items.get(position).beta.replaceAll("\\.0$", "");
     adjustmentViewHolder.onHandText.setText(on_hand);

        // Same trailing ".0" trim; beta, alpha and gamma must all be non-null, since replaceAll is
        // called on them directly.
        String new_On_Hand = this.items.get(position).alpha.replaceAll("\\.0$", "");
        adjustmentViewHolder.newOnHandText.setText(new_On_Hand);


        // A value such as "-3.0" becomes "-3", while "2.50" is unchanged because the pattern needs
        // ".0" at the very end.
        String adjusted_On_Hand= this.items.get(position).gamma.replaceAll("\\.0$","");
       adjustmentViewHolder.adjustedOnHandText.setText(adjusted_On_Hand);

    }

 
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View adjustmentViewList = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.inv_adj_view_list_item, parent, false);

        return new AdjustmentViewHolder(adjustmentViewList);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; it caches the four text
     * views bound per row.
     */
    public final class AdjustmentViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView productNameText;

        public final AppCompatTextView onHandText;
        public final AppCompatTextView newOnHandText;
        public final AppCompatTextView adjustedOnHandText;

        public AdjustmentViewHolder(View itemView) {
            super(itemView);

            this.productNameText = itemView.findViewById(R.id.Tproduct);
            this.onHandText = itemView.findViewById(R.id.Tonhand);
            this.newOnHandText = itemView.findViewById(R.id.Tnewonhand);
            this.adjustedOnHandText = itemView.findViewById(R.id.Tadjustedonhand);
        }
    }
}
