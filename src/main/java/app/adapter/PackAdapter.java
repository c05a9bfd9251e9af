/*
 * Fills row_packorder rows from OrderItem packages. It reformats the pack timestamp for display
 * and composes the packer-with-status and count lines; every other field is shown as stored.
 */
package app.adapter;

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
 * The rows of the package list screen: package number, pack date (MM/dd/yyyy), customer, warehouse,
 * packer with the pack status, and the order and product counts, with the more and edit buttons
 * the screen's row listener wires. The list is the screen's own.
 */
public final class PackAdapter extends RecyclerView.Adapter<PackAdapter.PackHolder> {
    /**
     * Row count and binding read this list by position, so the screen must notify the adapter
     * after changing it.
     */
    public final ArrayList<OrderItem> packages;

    public PackAdapter(ArrayList<OrderItem> packages) {
        this.packages = packages;
    }

    @Override
    public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_packorder, parent, false));
    }

    @Override
    public void onBindViewHolder(PackHolder holder, int position) {
        OrderItem pack = packages.get(position);
        holder.number.setText(pack.packageNumber);
        String date = pack.packDate;
        try {
            // The stored text is parsed as year-month-day, then T, then time to the second, and
            // rewritten as month/day/year with the time dropped. parse ignores any text after the
            // seconds, and a value in another shape keeps the raw text.
            date = new SimpleDateFormat("MM/dd/yyyy").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(pack.packDate));
        } catch (ParseException | NullPointerException e) {
            // shown as it came
        }
        holder.date.setText(date);
        holder.customer.setText(pack.customerName);
        holder.warehouse.setText(pack.warehouseName);
        // The literal text "null" shows as empty, so packer "null" with status "Packed" gives " ·
        // Packed"; a real null would print "null".
        holder.packer.setText(("null".equals(pack.packerName) ? "" : pack.packerName) + " · " + pack.status);
        // Counts 2 and 5 give "2 order(s), 5 product(s)".
        holder.counts.setText(pack.orderCount + " order(s), " + pack.productCount + " product(s)");
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static final class PackHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView number, date, customer, warehouse, packer, counts;

        public PackHolder(View view) {
            super(view);
            number = view.findViewById(R.id.pack_no);
            date = view.findViewById(R.id.pack_date);
            customer = view.findViewById(R.id.pack_customer);
            warehouse = view.findViewById(R.id.pack_warehouse);
            packer = view.findViewById(R.id.pack_assignee);
            counts = view.findViewById(R.id.pack_qty);
        }
    }
}
