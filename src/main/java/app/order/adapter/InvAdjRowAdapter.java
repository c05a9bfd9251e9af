/*
 * Binds a list of OrderLine rows into RecyclerView rows inflated from activity_invadj_row. Each
 * row shows the line's id as the product name, its count in an editable quantity field, and its
 * price, discount and status joined in a description. Each bind attaches a fresh ItemCheckListener
 * that writes the checkbox state back into the same items list. That makes the list both the
 * display source and the record of which rows are selected. onCreateViewHolder must build an
 * InvAdjRowViewHolder, because onBindViewHolder casts every holder to that type.
 */
package app.order.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.OrderLine;

import app.sync.ApiUrls;

import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.List;

public final class InvAdjRowAdapter extends RecyclerView.Adapter {

    /**
     * Public because ItemCheckListener reads and writes the enabled flags through this field,
     * indexing by adapter position.
     */
    public List<OrderLine> items;


    /**
     * The caller's list is stored by reference, so the caller sees the enabled flags the
     * checkboxes toggle, and its own changes appear on the next bind.
     */
    public InvAdjRowAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        InvAdjRowViewHolder viewHolder = (InvAdjRowViewHolder) holder;

        // The checked state comes from the model rather than the recycled view, so a reused row
        // shows its own line's selection.
        boolean status = items.get(position).enabled;
        viewHolder.selectedCheckBox.setChecked(status);
        viewHolder.selectedCheckBox.setTag(items.get(position));
        // A new listener replaces the one left from the row's previous position; it captures this
        // bind's position, so the list must not shift before the click arrives.
        viewHolder.selectedCheckBox.setOnClickListener(new ItemCheckListener(this, position));


        System.out.println("Image---"+ApiUrls.storageUrl+items.get(position).title);


        System.out.println("===========" + items.get(position).version);

        System.out.println("===========" + items.get(position).region);

        System.out.println("getProduct_name:" + items.get(position).id);
        String name = items.get(position).id;
        String p_name = name;
        viewHolder.productNameText.setText(p_name);

        System.out.println("getOnhand:" + String.valueOf (items.get(position).count));
        // The count is turned into text before display, so a count of 12 appears as "12" in the
        // editable field.
        String onHand = String.valueOf (items.get(position).count);
        String on_Hand = onHand;
        viewHolder.qtyEdit.setText(on_Hand);

        // The tax block is hidden on every row this adapter binds.
        viewHolder.taxLayout.setVisibility(View.GONE);

        // The three values are joined by string concatenation with " | " separators, so a null
        // field shows as the word null inside the description.
        String upc = String.valueOf (items.get(position).price + " | " + items.get(position).discount + " | " + items.get(position).status);
        viewHolder.descText.setText(upc);

        // Tagged with the row's OrderLine like the selection checkbox; no click listener is set on
        // this checkbox here.
        viewHolder.addCheckBox.setTag(items.get(position));



    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the row root keeps its layout params.
        View productView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_invadj_row, parent, false);
        parent.getContext();

        // The returned type has to match the cast in onBindViewHolder.
        return new InvAdjRowViewHolder(productView);
    }


    /**
     * Caches the row's views found by id, so binding does not search the layout again for each
     * position.
     */
    public final static class InvAdjRowViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView productNameText;
        public final AppCompatEditText qtyEdit;
        public final CheckBox selectedCheckBox;
        public final AppCompatCheckBox addCheckBox;
        public final LinearLayout taxLayout;
        public final AppCompatTextView descText;

        public InvAdjRowViewHolder(View itemView) {
            super(itemView);
            this.selectedCheckBox = itemView.findViewById(R.id.chkSelected);
            AppCompatEditText MtQtyEt = itemView.findViewById(R.id.MtQty_et);
            AppCompatImageView imageView = itemView.findViewById(R.id.p1);
            this.productNameText = itemView.findViewById(R.id.p2_tv);
            this.qtyEdit = itemView.findViewById(R.id.p4_tv);
            AppCompatTextView MtoItemAmount = itemView.findViewById(R.id.mtAmount_tv);
            this.addCheckBox = itemView.findViewById(R.id.AddchkSelected);
            AppCompatTextView MtUpc = itemView.findViewById(R.id.mt_UpscCode_tv);
            this.taxLayout = itemView.findViewById(R.id.tax_ll);
            AppCompatTextView ItemCGST = itemView.findViewById(R.id.itemTax_tv);
            AppCompatTextView MtStock = itemView.findViewById(R.id.mtstock_tv);
            this.descText = itemView.findViewById(R.id.desc);
        }
    }

}
