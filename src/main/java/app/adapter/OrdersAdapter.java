/*
 * Binds a route's Order list to row_route_order rows. The total is parsed to a double and printed
 * after the activity's shared currencySymbol through AppUtils.formatAmount, while name, quantity
 * and date are shown as stored.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;

import app.model.Order;
import app.sync.AppUtils;

/**
 * The orders of a route: name, item quantity, total and order date.
 */
public final class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {
    /**
     * Held by reference, so row count and binding follow the caller's list.
     */
    public final ArrayList<Order> orders;

    public OrdersAdapter(ArrayList<Order> orders) {
        this.orders = orders;
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView name, quantity, total, date;

        public OrderViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.ro_orderName_tv);
            quantity = view.findViewById(R.id.ro_orderQty_tv);
            total = view.findViewById(R.id.ro_orderTotal_tv);
            date = view.findViewById(R.id.ro_orderDate_tv);
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_route_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Order order = orders.get(position);
        holder.name.setText(order.name);
        // quantity is joined as text, so 4 gives "Items: 4".
        holder.quantity.setText("Items: " + order.quantity);
        double total = 0;
        try {
            // "19.5" parses to 19.5; text that is not a number, such as "abc", leaves total at 0.
            total = Double.parseDouble(order.total);
        } catch (NumberFormatException e) {
            // A missing total ("null") shows as zero.
        }
        // currencySymbol is a static field read at bind time, so a change shows only when rows are
        // rebound.
        holder.total.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(total));
        holder.date.setText(order.orderedOn);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
