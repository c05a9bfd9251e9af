/*
 * Shows each PoItem as a row_polist row with its number, manager, vendor, order and bill status as
 * given, and with the amount and both dates reformatted. Each reformatted field is first set to
 * its raw text and then overwritten, so a date that fails to parse stays visible in its raw form.
 * orders is the caller's list and is read on every bind and count.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.PoItem;
import app.sync.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter showing one purchase order per row.
 */
public final class PurchaseOrderListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, stored as given. Changes to it show only after the adapter is notified.
     */
    public final ArrayList<PoItem> orders;

    /**
     * Holds the eight text views of one order row, looked up once when the row is inflated.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView poNoText;
        public final AppCompatTextView managerText;
        public final AppCompatTextView vendorNameText;
        public final AppCompatTextView poDateText;
        public final AppCompatTextView delDateText;
        public final AppCompatTextView orderStatusText;
        public final AppCompatTextView billStatusText;
        public final AppCompatTextView amountText;

        public OrderViewHolder(View view) {
            super(view);
            this.poNoText = (AppCompatTextView) view.findViewById(R.id.po_no);
            this.managerText = (AppCompatTextView) view.findViewById(R.id.manager);
            this.vendorNameText = (AppCompatTextView) view.findViewById(R.id.vendorname);
            this.poDateText = (AppCompatTextView) view.findViewById(R.id.po_date);
            this.delDateText = (AppCompatTextView) view.findViewById(R.id.del_date);
            this.orderStatusText = (AppCompatTextView) view.findViewById(R.id.orderstatus);
            this.billStatusText = (AppCompatTextView) view.findViewById(R.id.billstatus);
            this.amountText = (AppCompatTextView) view.findViewById(R.id.amount);
        }
    }

    public PurchaseOrderListAdapter(ArrayList<PoItem> arrayList) {
        this.orders = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Each position gets its own view type, so rows are never recycled between positions.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder tagViewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns an OrderViewHolder.
        OrderViewHolder orderViewHolder = (OrderViewHolder) tagViewHolder;
        orderViewHolder.poNoText.setText(this.orders.get(i).poNo);
        orderViewHolder.managerText.setText(this.orders.get(i).manager);
        orderViewHolder.vendorNameText.setText(this.orders.get(i).vendorName);
        // The raw date text is set first. The formatted value below replaces it, and if parsing
        // fails the raw text stays.
        orderViewHolder.poDateText.setText(this.orders.get(i).poDate);
        orderViewHolder.delDateText.setText(this.orders.get(i).delDate);
        orderViewHolder.orderStatusText.setText(this.orders.get(i).orderStatus);
        orderViewHolder.billStatusText.setText(this.orders.get(i).billStatus);
        // Set to the raw text here and replaced just below by either the formatted amount or "$-".
        orderViewHolder.amountText.setText(this.orders.get(i).amount);
        // The literal text "null" stands for a missing amount and shows "$-". Any other text must
        // parse as a double, or NumberFormatException ends the bind.
        if (!this.orders.get(i).amount.equals("null")) {
            // The prefix is a fixed "$", not the currency symbol used by the other lists.
            orderViewHolder.amountText.setText("$" + AppUtils.formatAmount(Double.parseDouble(this.orders.get(i).amount)));
        } else {
            orderViewHolder.amountText.setText("$-");
        }
        // The literal "null" shows "N/A". Any other value is read as yyyy-MM-ddTHH:mm:ss and shown
        // as MM/dd/yyyy, so 2024-03-07T10:00:00 becomes 03/07/2024.
        if(this.orders.get(i).poDate.equals("null")){
            orderViewHolder.poDateText.setText("N/A");
        }else{
            // parse reads from the start of the text and ignores anything after the pattern, so a
            // value such as 2024-03-07T10:00:00.123 still parses.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date  ;
            try {
                date = formatter.parse(this.orders.get(i).poDate);
                SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                String strDate = formatter1.format(date);
                orderViewHolder.poDateText.setText(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Same rule as the PO date: "null" shows "N/A", otherwise the value is reformatted.
        if(this.orders.get(i).delDate.equals("null")){
            orderViewHolder.delDateText.setText("N/A");
        }else{
            // The same pattern and the same tolerance for trailing text as the PO date.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date  ;
            try {
                date = formatter.parse(this.orders.get(i).delDate);
                SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
                String strDate = formatter1.format(date);
                orderViewHolder.delDateText.setText(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params, but with false, so RecyclerView attaches the
        // view itself.
        return new OrderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_polist, viewGroup, false));
    }
}
