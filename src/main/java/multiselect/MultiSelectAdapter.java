/*
 * Binds a list of CustomerItem entries to checkbox rows and writes each tick back into the entry
 * itself, so the caller reads the choices from its own list. The adapter keeps the list reference
 * it is handed, not a copy. After changing that list in place, call refresh so the no-data text
 * and the rows are redone.
 */
package multiselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.CustomerItem;

/**
 * The list of a multi-select dialog (customers, orders, products): one row a name with a tick box.
 * A row shows ticked when its entry is checked or selected (the screens use one flag or the
 * other); ticking a row sets both. The screens swap in a filtered list with setItems/updateList,
 * and the no-data text shows while the list shown is empty.
 */
public final class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.ItemHolder> {
    public ArrayList<CustomerItem> items;
    public final TextView noDataText;
    public final RecyclerView recyclerView;

    public MultiSelectAdapter(ArrayList<CustomerItem> items, TextView noDataText, RecyclerView recyclerView) {
        this.items = items;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        // Runs showEmpty at once so the no-data text is right before the first bind; items must
        // not be null here or in any later call.
        showEmpty();
    }

    public void setItems(ArrayList<CustomerItem> items) {
        this.items = items;
        showEmpty();
        notifyDataSetChanged();
    }

    public void updateList(ArrayList<CustomerItem> items) {
        setItems(items);
    }

    public void refresh() {
        showEmpty();
        notifyDataSetChanged();
    }

    private void showEmpty() {
        if (noDataText != null) {
            // Only the text view changes; the RecyclerView stays visible and simply has no rows
            // when items is empty.
            noDataText.setText(items.isEmpty() ? "No data found" : "");
            noDataText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiselect_row, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        CustomerItem item = items.get(position);
        holder.nameText.setText(item.name);
        holder.checkBox.setChecked(item.checked || item.selected);
        // A new listener is set on every bind because holders are recycled: the lambda captures
        // this position's entry, so a reused checkbox never writes to the item it showed before.
        // Unticking clears both flags.
        holder.checkBox.setOnClickListener(view -> {
            boolean ticked = ((CheckBox) view).isChecked();
            item.checked = ticked;
            item.selected = ticked;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final AppCompatTextView nameText;

        public ItemHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.chk_selected);
            nameText = view.findViewById(R.id.itemName_tv);
        }
    }
}
