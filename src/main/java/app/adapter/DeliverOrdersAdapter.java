/*
 * Shows a list of delivery orders, one card per DeliverOrderItem, with order number, amount,
 * customer, status and date. onCreateViewHolder inflates the row and saves the parent's context,
 * and onBindViewHolder then reads that context for the status colours. Each bind attaches a
 * check-change listener and a click listener that carry the adapter and the row position. String
 * fields that hold the literal "null" are shown as zero or "N/A".
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DeliverOrderItem;
import app.sync.AppUtils;
import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class DeliverOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until the first onCreateViewHolder call, so binding depends on at least one
     * holder having been created first.
     */
    public Context context;
    public final ArrayList<DeliverOrderItem> items;

    public DeliverOrdersAdapter(ArrayList<DeliverOrderItem> arrayList) {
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
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = androidx.appcompat.widget.ViewHelper.inflate(viewGroup, R.layout.deliverordersview_row, viewGroup, false);
        this.context = viewGroup.getContext();
        return new DeliverOrdersViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        DeliverOrdersViewHolder deliverOrdersViewHolder = (DeliverOrdersViewHolder) holder;
        ArrayList<DeliverOrderItem> arrayList = this.items;
        // Only the exact string "true" checks the box; any other value, including "True", leaves
        // it unchecked.
        deliverOrdersViewHolder.checkBox.setChecked(arrayList.get(position).isSelected.equals("true"));
        deliverOrdersViewHolder.cardView.setOnFocusChangeListener(new NoOpFocusListener());
        // The listener keeps the position as it was at bind time, not the holder's current adapter
        // position.
        deliverOrdersViewHolder.checkBox.setOnCheckedChangeListener(new app.adapter.CheckChangeListener(this, position));
        deliverOrdersViewHolder.orderIdText.setText(arrayList.get(position).orderNumber);
        System.out.println("Mobile response:" + arrayList.get(position).amount);
        String amount = arrayList.get(position).amount;
        // A literal "null" amount is shown as zero, e.g. "null" gives 0.0 and the currency symbol
        // plus the formatted 0. Any other value that is not numeric makes parseDouble throw
        // NumberFormatException.
        String str = "0.0";
        if (!amount.equals("null")) {
            str = amount;
        }
        double amountValue = Double.parseDouble(str);
        StringBuilder amountBuilder = new StringBuilder();
        amountBuilder.append(Activity_OrdersHistory.currencySymbol);
        amountBuilder.append(AppUtils.formatAmount(amountValue));
        deliverOrdersViewHolder.amountText.setText(amountBuilder);
        deliverOrdersViewHolder.customerText.setText(arrayList.get(position).customer);
        deliverOrdersViewHolder.statusText.setText(arrayList.get(position).status);
        if (arrayList.get(position).date.equals("null")) {
            deliverOrdersViewHolder.dateText.setText("N/A");
        } else {
            // Converts an ISO-style date and time such as yyyy-MM-ddTHH:mm:ss into MM/dd/yyyy,
            // dropping the time part.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                Date parse = simpleDateFormat.parse(arrayList.get(position).date);
                deliverOrdersViewHolder.dateText.setText(new SimpleDateFormat("MM/dd/yyyy").format(parse));
            } catch (ParseException exception) {
                // If parsing fails, only the stack trace is printed and the date view keeps
                // whatever text it already had.
                exception.printStackTrace();
            }
        }
        // Only an exact "Unpaid" status is shown in red; every other status, including an empty
        // one, is green.
        if (arrayList.get(position).status.equals("Unpaid")) {
            deliverOrdersViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.ColorRed));
        } else {
            deliverOrdersViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.ColorGreen));
        }
        deliverOrdersViewHolder.cardView.setOnClickListener(new app.adapter.RowClickListener(this, position));
    }

    /**
     * Looks up the row's views once per inflated layout, so bind does no findViewById calls.
     */
    public static final class DeliverOrdersViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView amountText;
        public final AppCompatTextView customerText;
        public final AppCompatTextView dateText;
        public final AppCompatTextView orderIdText;
        public final AppCompatTextView statusText;
        public final CheckBox checkBox;
        public final CardView cardView;

        public DeliverOrdersViewHolder(View view) {
            super(view);
            this.orderIdText = view.findViewById(R.id.do_orderID_tv);
            this.amountText = view.findViewById(R.id.do_Amt_tv);
            this.customerText = view.findViewById(R.id.do_Customer_tv);
            this.dateText = view.findViewById(R.id.do_Date_tv);
            this.statusText = view.findViewById(R.id.do_status_tv);
            this.checkBox = view.findViewById(R.id.do_chkSelected);
            this.cardView = view.findViewById(R.id.ll_view);
        }
    }
}
