/*
 * Shows each CheckableItem as a row_offlinesync row and passes check box clicks to an
 * ItemCheckListener built with the row's position. The list is held by reference and read on every
 * bind, so changes to it need an adapter notify before they appear.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.CheckableItem;

/**
 * Rows of the offline sync list: number, draft number, sync state and a check box that chooses
 * the row for the next sync.
 */
public final class CheckableListAdapter extends RecyclerView.Adapter<CheckableListAdapter.RowHolder> {
    public ArrayList<CheckableItem> items;

    public CheckableListAdapter(ArrayList<CheckableItem> items) {
        this.items = items;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final CheckBox selectBox;
        public final AppCompatTextView numberText, draftText, statusText;

        public RowHolder(View view) {
            super(view);
            selectBox = view.findViewById(R.id.Or_chk);
            numberText = view.findViewById(R.id.Or_number_tv);
            draftText = view.findViewById(R.id.Or_draft_tv);
            statusText = view.findViewById(R.id.Or_status_tv);
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offlinesync, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        CheckableItem item = items.get(position);
        // An empty number or the literal "null" falls back to the draft number, so such a row
        // shows its draft number in both columns.
        holder.numberText.setText(item.number.equals("null") || item.number.isEmpty() ? item.draftNumber : item.number);
        holder.draftText.setText(item.draftNumber);
        // Only the exact status "0" reads as not synced; any other value, such as "1" or "2",
        // shows "Synced".
        holder.statusText.setText(item.status.equals("0") ? "Not synced" : "Synced");
        // The check state is set before the click listener, and setChecked does not fire an
        // OnClickListener, so rebinding never reports a click.
        holder.selectBox.setChecked(item.selected);
        // A new listener is set on each bind, replacing the one that held the holder's previous
        // position.
        holder.selectBox.setOnClickListener(new ItemCheckListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
