/*
 * Binds each OrderItem of the shared picks list to a row_pickorder row by position, so the row
 * count always equals picks.size(). Each holder looks up its five text views once. Binding only
 * sets text, after reformatting the date and blanking a literal "null" assignee.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.cart.OrderItem;

/**
 * The rows of the pick list screen: pick number, date (MM/dd/yyyy), warehouse, assignee and status,
 * with the edit and more buttons the screen's row listener wires. The list is the screen's own;
 * refresh() after each change.
 */
public final class PickListAdapter extends RecyclerView.Adapter<PickListAdapter.PickHolder> {
    /**
     * The list is held by reference, not copied, so changes the screen makes to it show after
     * refresh().
     */
    public final ArrayList<OrderItem> picks;

    public PickListAdapter(ArrayList<OrderItem> picks) {
        this.picks = picks;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public PickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pickorder, parent, false));
    }

    @Override
    public void onBindViewHolder(PickHolder holder, int position) {
        OrderItem pick = picks.get(position);
        holder.number.setText(pick.pickNumber);
        String date = pick.pickDate;
        try {
            // A value in yyyy-MM-ddTHH:mm:ss form is rewritten as MM/dd/yyyy. parse ignores text
            // after the seconds, so a trailing fraction or zone still parses. A null or
            // differently shaped value keeps the raw text.
            date = new SimpleDateFormat("MM/dd/yyyy").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(pick.pickDate));
        } catch (ParseException | NullPointerException e) {
            // shown as it came
        }
        holder.date.setText(date);
        holder.warehouse.setText(pick.warehouseName);
        // Only the four-letter text "null" is blanked; an actual null reference is passed straight
        // to setText.
        holder.assignee.setText("null".equals(pick.assigneeName) ? "" : pick.assigneeName);
        holder.status.setText(pick.pickStatusName);
    }

    @Override
    public int getItemCount() {
        return picks.size();
    }

    public static final class PickHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView number, date, warehouse, assignee, status;

        public PickHolder(View view) {
            super(view);
            number = view.findViewById(R.id.pick_number);
            date = view.findViewById(R.id.pick_date);
            warehouse = view.findViewById(R.id.pick_warehouse);
            assignee = view.findViewById(R.id.pick_assignee);
            status = view.findViewById(R.id.pick_status);
        }
    }
}
