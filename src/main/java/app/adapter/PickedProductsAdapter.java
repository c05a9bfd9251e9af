/*
 * Binds DetailRecord pick lines to pack_create_list_item rows and gives every row its own status
 * spinner. The JSON array text in extraOne is parsed into the choices, and extraFour is selected.
 * The spinner adapter is rebuilt on each bind, so the choices always match the row's current
 * record.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.DetailRecord;

/**
 * The product lines of a pick list being created or edited (pack_create_list_item rows): product
 * (code), customer (note), sales order (fourth), ordered quantity (ninth), quantity to pick
 * (eleventh), picked quantity (tenth) and a status spinner offering the pick product statuses kept
 * as JSON text in extraOne, showing the line's status (extraFour). The screens wire the spinner
 * and the delete icon when a row is tapped.
 */
public final class PickedProductsAdapter extends RecyclerView.Adapter<PickedProductsAdapter.LineHolder> {
    public final ArrayList<DetailRecord> lines;

    public PickedProductsAdapter(ArrayList<DetailRecord> lines) {
        this.lines = lines;
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pack_create_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LineHolder holder, int position) {
        DetailRecord line = lines.get(position);
        // Always the placeholder; no product image is loaded.
        holder.productImage.setImageResource(R.drawable.image_placeholder);
        holder.itemName.setText(line.code);
        // Both a real null and the text "null" show as empty. The literal comes first in equals,
        // so a null note does not throw.
        holder.customer.setText("null".equals(line.note) || line.note == null ? "" : line.note);
        holder.salesOrder.setText(line.fourth);
        holder.orderQty.setText(line.ninth);
        holder.pickQty.setText(line.eleventh);
        holder.pickedQty.setText(line.tenth);
        holder.status.setText(line.extraFour);
        // If extraOne is null or not a JSON array, the catch keeps whatever was added before the
        // failure and appends extraFour, so the spinner still offers the current status.
        ArrayList<String> statuses = new ArrayList<>();
        try {
            // extraOne ["Open","Picked"] gives two choices in that order.
            JSONArray names = new JSONArray(line.extraOne);
            for (int i = 0; i < names.length(); i++) {
                statuses.add(names.getString(i));
            }
        } catch (JSONException | NullPointerException e) {
            statuses.add(line.extraFour);
        }
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(holder.itemView.getContext(), R.layout.spinner_item, statuses);
        statusAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.statusSpinner.setAdapter(statusAdapter);
        // indexOf returns -1 when extraFour is not among the choices, and Math.max turns that into
        // 0. So choices ["Open","Picked"] with status "Done" select "Open".
        int selected = statuses.indexOf(line.extraFour);
        // The animate flag is false, so a rebind jumps straight to the status.
        holder.statusSpinner.setSelection(Math.max(selected, 0), false);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static final class LineHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage;
        public final AppCompatTextView itemName, customer, salesOrder, orderQty, pickQty, pickedQty, status;
        public final AppCompatSpinner statusSpinner;

        public LineHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.product_image_view);
            itemName = view.findViewById(R.id.itemName_tv);
            customer = view.findViewById(R.id.customer);
            salesOrder = view.findViewById(R.id.salesorder);
            orderQty = view.findViewById(R.id.orderQty);
            pickQty = view.findViewById(R.id.pickqty);
            pickedQty = view.findViewById(R.id.pickedQty);
            status = view.findViewById(R.id.status);
            statusSpinner = view.findViewById(R.id.sp_status);
        }
    }
}
