/*
 * Shows shipment-creation rows, one per DetailRecord, with a checkbox and three texts. The
 * checkbox comes from the flagged field, and the customer, sales order and package number come
 * from the third, fourth and fifth fields. No listener is attached here, so ticking a box does not
 * change flagged through this class. Only the customer text is blanked when it reads "null".
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DetailRecord;
import com.bmobile.order.R;

import java.util.ArrayList;

public final class ShipCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<DetailRecord> items;

    public ShipCreateAdapter(ArrayList<DetailRecord> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShipCreateViewHolder(androidx.appcompat.widget.ViewHelper.inflate(viewGroup, R.layout.ship_create_view_list_item_row, viewGroup, false));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        ShipCreateViewHolder shipCreateViewHolder = (ShipCreateViewHolder) holder;
        ArrayList<DetailRecord> arrayList = this.items;
        // The flagged boolean is copied straight into the box on every bind, which resets any
        // earlier toggle that was not saved to the record.
        shipCreateViewHolder.checkBox.setChecked(arrayList.get(position).flagged);
        String customer = arrayList.get(position).third;
        AppCompatTextView customerView = shipCreateViewHolder.customerText;
        customerView.setText(customer);
        String salesOrder = arrayList.get(position).fourth;
        AppCompatTextView salesOrderView = shipCreateViewHolder.salesOrderText;
        salesOrderView.setText(salesOrder);
        String packageno = arrayList.get(position).fifth;
        AppCompatTextView packageNoView = shipCreateViewHolder.packageNoText;
        packageNoView.setText(packageno);
        // The test runs on the text just set in the view, not on the record field, and clears it
        // when it equals "null". The sales order and package number are shown as they are.
        if (customerView.getText().equals("null")) {
            customerView.setText("");
        }
    }

    /**
     * Caches the checkbox and the three text views of one inflated row.
     */
    public final class ShipCreateViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final AppCompatTextView customerText;
        public final AppCompatTextView salesOrderText;
        public final AppCompatTextView packageNoText;

        public ShipCreateViewHolder(View view) {
            super(view);
            this.customerText = view.findViewById(R.id.customer);
            this.salesOrderText = view.findViewById(R.id.salesorder);
            this.packageNoText = view.findViewById(R.id.packageno);
            this.checkBox = view.findViewById(R.id.chkSelected);
        }
    }
}
