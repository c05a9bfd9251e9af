/*
 * Shows shipments, one OrderItem per row. Each row gets a month-first date, a status whose color
 * follows "Active" or "Inactive", warehouse, picklist number, customer, a picked-over-total count
 * and shipment type. onCreateViewHolder saves the parent Context in the context field, and the
 * color lookups in onBindViewHolder depend on it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.cart.OrderItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ShipmentListAdapter extends RecyclerView.Adapter<ShipmentListAdapter.ShipmentViewHolder> {
    public final ArrayList<OrderItem> items;
    public Context context;

    public ShipmentListAdapter(ArrayList<OrderItem> items) {
        this.items = items;
    }

    @Override
    public final ShipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_viewshiplist, parent, false);
        context = parent.getContext();
        return new ShipmentViewHolder(view);
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the row they were
        // made for.
        return position;
    }

    @Override
    public final void onBindViewHolder(ShipmentViewHolder holder, int position) {
        // A missing date comes in as the literal string "null" and is shown as "N/A".
        if(items.get(position).orderDate.equals("null")){
            holder.orderDate.setText("N/A");
        } else {
            @SuppressLint("SimpleDateFormat") DateFormat df_item = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date_item = null;
            try {
                // Parsing reads from the start and ignores trailing text. A date that does not
                // match goes to the catch and leaves the view's previous text in place.
                date_item = df_item.parse(items.get(position).orderDate);

                // The output is month first, whereas InvoicePaymentAdapter shows its dates day
                // first.
                SimpleDateFormat out_format_item = new SimpleDateFormat("MM/dd/yyyy");
                String invoiceDate = out_format_item.format(date_item);

                holder.orderDate.setText(invoiceDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Only an exact "Inactive" sets red and only an exact "Active" sets green. Any other
        // status keeps whatever color the view already had.
        if (items.get(position).status.equals("Inactive")) {
            holder.orderStatus.setText(items.get(position).statusDetail);
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color.ColorRed));
        } else if (items.get(position).status.equals("Active")) {
            holder.orderStatus.setText(items.get(position).statusDetail);
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color.ColorGreen));
        }
        // This replaces the statusDetail text written in either branch, so the row shows status in
        // the color chosen above.
        holder.orderStatus.setText(items.get(position).status);
        // The literal "null" becomes "N/A". Neither color branch matches it, so its color is left
        // as it was.
        if(items.get(position).status.equals("null")){
            holder.orderStatus.setText("N/A");
        }
        holder.warehouse.setText(items.get(position).warehouse);
        holder.picklistNumber.setText(items.get(position).picklistNumber);
        holder.customer.setText(items.get(position).customer);
        // The two values are joined as they come: picked 3 and total 10 give "3/10".
        String order = items.get(position).picked + "/" + items.get(position).total;
        holder.ordersItem.setText(order);
        holder.shipmentType.setText(items.get(position).shipmentType);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class ShipmentViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView orderStatus;
        public final AppCompatTextView orderDate;
        public final AppCompatTextView picklistNumber;
        public final AppCompatTextView warehouse;
        public final AppCompatTextView customer;
        public final AppCompatTextView ordersItem;
        public final AppCompatTextView shipmentType;

        public ShipmentViewHolder(View view) {
            super(view);
            this.picklistNumber = view.findViewById(R.id.picklistnumber);
            this.warehouse = view.findViewById(R.id.warehouse);
            AppCompatTextView assignee = view.findViewById(R.id.assignee);
            this.orderDate = view.findViewById(R.id.orderDate_tv);
            this.orderStatus = view.findViewById(R.id.orderStatus_tv);
            this.customer = view.findViewById(R.id.customer);
            this.ordersItem = view.findViewById(R.id.ordersItem);
            this.shipmentType = view.findViewById(R.id.shipmentType);

        }
    }
}
