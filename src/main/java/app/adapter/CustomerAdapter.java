/*
 * Shows a list of AddressItem entries in a RecyclerView, one row per item, using the list passed
 * to the constructor. onCreateViewHolder inflates row_customeradditem into a CustomerViewHolder.
 * onBindViewHolder then fills that holder's text views from the item at the same position, and
 * shows a ticked, locked check box only for primary items. Because getItemViewType returns the
 * position, each position is its own view type, so a holder is reused only for the row it was
 * built for.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.AddressItem;

public final class CustomerAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; getItemCount reads its size, so the caller must notify the
     * adapter after changing it.
     */
    public final ArrayList<AddressItem> items;

    public final class CustomerViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView jobTitleText;
        public final AppCompatTextView mobileText;
        public final AppCompatTextView addressText;
        public final CheckBox selectedCheck;

        public CustomerViewHolder(View view) {
            super(view);
            AppCompatTextView nameText = (AppCompatTextView) view.findViewById(R.id.ct_name);
            this.jobTitleText = (AppCompatTextView) view.findViewById(R.id.ct_jbTittle);
            this.mobileText = (AppCompatTextView) view.findViewById(R.id.ct_Mob);
            this.addressText = (AppCompatTextView) view.findViewById(R.id.ct_add1_tv);
            this.selectedCheck = (CheckBox) view.findViewById(R.id.CtSelected);
        }
    }

    public CustomerAdapter(ArrayList<AddressItem> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CustomerViewHolder customerViewHolder = (CustomerViewHolder) viewHolder;
        ArrayList<AddressItem> items = this.items;
        StringBuilder sb = new StringBuilder();
        // The address is joined as line2, city, state and postal code, each trimmed, with commas
        // and no spaces, and is shown in mobileText; for example " 12 Main St ", "Austin", "TX",
        // "78701" gives "12 Main St,Austin,TX,78701". A null part throws here.
        sb.append(items.get(i).line2.trim());
        sb.append(",");
        sb.append(items.get(i).city.trim());
        sb.append(",");
        sb.append(items.get(i).state.trim());
        sb.append(",");
        sb.append(items.get(i).postalCode.trim());
        customerViewHolder.mobileText.setText(sb.toString());
        customerViewHolder.jobTitleText.setText(items.get(i).addressType);
        customerViewHolder.addressText.setText(items.get(i).country);
        // Only the exact string "true" counts as primary, and the box is made unclickable so it
        // cannot be unticked; any other value hides the box with GONE, so it takes no space in the
        // row.
        if (items.get(i).primary.equals("true")) {
            customerViewHolder.selectedCheck.setVisibility(View.VISIBLE);
            customerViewHolder.selectedCheck.setChecked(true);
            customerViewHolder.selectedCheck.setClickable(false);
            return;
        }
        customerViewHolder.selectedCheck.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new CustomerViewHolder(androidx.appcompat.widget.ViewHelper.inflate(recyclerView, R.layout.row_customeradditem, recyclerView, false));
    }
}
