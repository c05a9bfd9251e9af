/*
 * Binds a list of order or invoice records into RecyclerView rows, labelling the number by record
 * kind, reformatting the order date and colouring the status text. ViewHolder captures each row's
 * views and their layout defaults once. onBindViewHolder puts those defaults back whenever a
 * status rule does not apply, so a rebound row does not keep another order's colour or visibility.
 * The context field is set in onCreateViewHolder and read during binding for colour resources, so
 * a holder must be created before any bind.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.model.OrderItem;

public final class OrderListAdapter extends RecyclerView.Adapter {
    public final ArrayList<OrderItem> orders;
    /**
     * Assigned from the parent in onCreateViewHolder, and null until the first holder is created.
     */
    public Context context;

    public OrderListAdapter(ArrayList<OrderItem> orders) {
        this.orders = orders;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView orderNumber;
        public final AppCompatTextView date;
        public final AppCompatTextView customerName;
        public final AppCompatTextView price;
        public final AppCompatTextView status;
        public final AppCompatImageView addDots;
        public final AppCompatTextView cancelled;
        public final LinearLayout cancelLayout;
        /**
         * These hold the colour and visibility as inflated from the layout, and are used to reset
         * a row whose status no longer needs the special styling.
         */
        private final ColorStateList defaultStatusColors;
        private final int defaultDotsVisibility;
        private final int defaultCancelLayoutVisibility;

        public ViewHolder(View itemView) {
            super(itemView);
            orderNumber = itemView.findViewById(R.id.orderNumber);
            date = itemView.findViewById(R.id.date);
            customerName = itemView.findViewById(R.id.customerName);
            price = itemView.findViewById(R.id.price);
            status = itemView.findViewById(R.id.status);
            addDots = itemView.findViewById(R.id.Add_dots);
            cancelled = itemView.findViewById(R.id.cancelled);
            cancelLayout = itemView.findViewById(R.id.CancelLayout);
            // These reads happen in the constructor, before onBindViewHolder alters the views;
            // read later, they could hold another order's styling.
            defaultStatusColors = status.getTextColors();
            defaultDotsVisibility = addDots.getVisibility();
            defaultCancelLayoutVisibility = cancelLayout.getVisibility();
            LinearLayout rowLayout = itemView.findViewById(R.id.row_layout);
        }
    }

    /**
     * Every position gets its own view type, so RecyclerView never recycles a holder across
     * positions. A holder can still be rebound at its position with different data, so the bind
     * code below restores the layout's default visibility and colours where they do not apply.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = ViewHelper.inflate(parent, R.layout.activity_360_orderlist_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int pos) {

        ViewHolder holder = (ViewHolder) rHolder;
        String number;
        if (orders.get(pos).isInvoice) {
            number = "Invoice Number- ";
        } else {
            number = "Order Number- ";
        }
        // For example, an invoice with number 1042 shows "Invoice Number- 1042".
        number = number + orders.get(pos).orderNumber;
        holder.orderNumber.setText(number);

        String d = orders.get(pos).orderDate;
        holder.date.setText(d);

        String name = orders.get(pos).customerName;
        holder.customerName.setText(name);

        String c = orders.get(pos).price;
        holder.price.setText(c);

        String s = orders.get(pos).status;
        holder.status.setText(s);

        String cancelled = orders.get(pos).cancelReason;
        cancelled = "Cancelled Reason : " + cancelled;
        holder.cancelled.setText(cancelled);

        // The literal string "null" counts as no date and is shown as N/A; if parsing fails, the
        // raw text set above stays on screen.
        if (orders.get(pos).orderDate.equals("null")) {
            holder.date.setText("N/A");
        } else {
            // Timestamps arrive as yyyy-MM-dd'T'HH:mm:ss and are shown as MM/dd/yyyy
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date dat = null;
            try {
                // A value without the T and time part throws ParseException, which is only
                // printed, leaving the unformatted text in place.
                dat = format1.parse(orders.get(pos).orderDate);
                DateFormat format2 = new SimpleDateFormat("MM/dd/yyyy");
                String text = format2.format(dat);
                holder.date.setText(text);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // Status strings are compared exactly and case-sensitively: Delivered and Out for delivery
        // turn green, any status containing Cancel turns red and hides the dots icon, and anything
        // else gets the inflated default colour back.
        if (orders.get(pos).status.equals("Delivered") || orders.get(pos).status.equals("Out for delivery")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.ColorGreen));
        } else if (orders.get(pos).status.contains("Cancel")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.ColorRed));
            holder.addDots.setVisibility(View.GONE);
        } else {
            holder.status.setTextColor(holder.defaultStatusColors);
        }
        // Restores the dots icon for every non-cancelled status, since the cancelled branch may
        // have hidden it on an earlier bind of this holder.
        if (!orders.get(pos).status.contains("Cancel")) {
            holder.addDots.setVisibility(holder.defaultDotsVisibility);
        }
        // Runs after the colour chain, so it overrides both text and colour: a Yet To Pick status
        // is relabelled Not Loaded and shown green.
        if (orders.get(pos).status.equals("Yet To Pick")) {
            holder.status.setText("Not Loaded");
            holder.status.setTextColor(context.getResources().getColor(R.color.ColorGreen));
        }
        // The cancel layout is only ever made visible here. Rows that are not cancelled get
        // the layout's default visibility back.
        if (orders.get(pos).status.contains("Cancel")) {
            holder.cancelLayout.setVisibility(View.VISIBLE);
        } else {
            holder.cancelLayout.setVisibility(holder.defaultCancelLayoutVisibility);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
