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

        // replace removes every ".0" in the string and not only a trailing one: "10.05" becomes
        // "105".
        String on_hand = this.items.get(position).beta.replace(".0", "");
     adjustmentViewHolder.onHandText.setText(on_hand);

        // The on-hand count shows beta and the new on-hand count shows alpha.
        String new_On_Hand = this.items.get(position).alpha.replace(".0", "");
        adjustmentViewHolder.newOnHandText.setText(new_On_Hand);


        // gamma goes through the same ".0" stripping; a null field throws here.
        String adjusted_On_Hand= this.items.get(position).gamma.replace(".0","");
       adjustmentViewHolder.adjustedOnHandText.setText(adjusted_On_Hand);

    }

 
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the row itself.
        View adjustmentViewList = androidx.appcompat.widget.v0.h(parent, R.layout.inv_adj_view_list_item, parent, false);

        return new AdjustmentViewHolder(adjustmentViewList);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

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
