/*
 * Lists string items as checkbox rows. It records which items are checked in a caller-supplied
 * checkedItems list, which is read when binding and changed by each row's CheckedChangeListener.
 * An item counts as checked when checkedItems contains an equal string. Entries in checkedItems
 * with no match in items are never shown.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.List;

public final class SwitchAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> checkedItems;
    public final List<String> items;

    public final class SwitchViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatCheckBox checkBox;
        public final TextView titleView;

        public SwitchViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.itemTitleTV);
            this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.itemCheckCB);
        }
    }

    public SwitchAdapter(List list, ArrayList arrayList) {
        this.items = list;
        this.checkedItems = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so they shift if items changes.
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SwitchViewHolder switchViewHolder = (SwitchViewHolder) viewHolder;
        String str = items.get(i);
        switchViewHolder.titleView.setText(str);
        // Detach the recycled row's listener so setChecked does not touch the previous item
        switchViewHolder.checkBox.setOnCheckedChangeListener(null);
        switchViewHolder.checkBox.setChecked(this.checkedItems.contains(str));
        // The new listener captures this row's text and position, and it is attached only after
        // setChecked, so checkedItems changes only on later user taps.
        switchViewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, str, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new SwitchViewHolder(ViewHelper.inflate(recyclerView, com.bmobile.order.R.layout.row_switch_item, recyclerView, false));
    }
}
