/*
 * Lists pick lists with number, date, assignee, status and picked quantity. Each value is read
 * from the PickListItem as text. The literal assignee "null" is blanked, and the picked quantity
 * is shown as a whole number.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.PickListItem;

import java.util.ArrayList;

public final class PicklistAdapter extends RecyclerView.Adapter {
    public final ArrayList<PickListItem> items;

    public PicklistAdapter(ArrayList<PickListItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout_ attributes are not applied from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_picklist, null);
        parent.getContext();
        return new PicklistHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicklistHolder h = (PicklistHolder) holder;
        String number = items.get(position).number;
        h.number.setText(number);
        String date = items.get(position).date;
        h.date.setText(date);
        // The word "null" means no assignee and shows as empty; a Java null here throws.
        String assignee = items.get(position).assignee.equals("null") ? "" : items.get(position).assignee;
        h.assignee.setText(assignee);
        String status = items.get(position).status;
        h.status.setText(status);
        // The cast truncates toward zero: "3.0" shows 3 and "2.9" shows 2; non-numeric text,
        // including "null", throws NumberFormatException.
        int picked = (int) Double.parseDouble(items.get(position).pickedQty);
        h.pickedQty.setText(String.valueOf(picked));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class PicklistHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView number;
        public final AppCompatTextView date;
        public final AppCompatTextView assignee;
        public final AppCompatTextView status;
        public final AppCompatTextView pickedQty;

        public PicklistHolder(View view) {
            super(view);
            AppCompatImageView action = view.findViewById(R.id.pick_action);
            number = view.findViewById(R.id.pick_number);
            date = view.findViewById(R.id.pick_date);
            assignee = view.findViewById(R.id.pick_assignee);
            pickedQty = view.findViewById(R.id.picked_qty);
            status = view.findViewById(R.id.pick_status);
        }
    }
}
