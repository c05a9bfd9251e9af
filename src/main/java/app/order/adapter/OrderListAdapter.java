/*
 * Binds Warehouse records to rows inflated from row_vieworderlistwms, showing an order number,
 * name, date, status, manager, address and type. onCreateViewHolder inflates through ViewHelper
 * and records the parent's context, which onBindViewHolder uses to look up text colours.
 * OrderListHolder caches the row widgets. getItemViewType returns the position, so RecyclerView
 * treats each row as its own view type and reuses a holder only for that same position.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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

public final class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Final, so rows always come from this one list; the caller must change it in place and notify
     * the adapter.
     */
    public final ArrayList<Warehouse> items ;

    /**
     * Set in onCreateViewHolder and used during binding to resolve colour resources.
     */
    public Context context;

    @Override
    public OrderListAdapter.OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelper.inflate(parent, R.layout.row_vieworderlistwms, parent, false);
        context = parent.getContext();
        return new OrderListHolder(view);
    }

    public OrderListAdapter(ArrayList<Warehouse> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        OrderListHolder holder = (OrderListHolder) viewholder;
        // orderNum and orderName treat the empty string as absent, while orderDate and manager
        // check for the text "null". An empty order number leaves the status icon and text colour
        // as they were.
        if (items.get(position).orderNum.equals("")) {
            holder.orderNumText.setText("N/A");
        } else {
            // The status icon is shown only for order numbers starting with "DRFOM".
            if(items.get(position).orderNum.startsWith("DRFOM")) {
                holder.statusIcon.setVisibility(View.VISIBLE);
            }else {
                holder.statusIcon.setVisibility(View.GONE);
            }
            holder.orderNumText.setText(items.get(position).orderNum);
            holder.orderNumText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }


        if (items.get(position).orderName.equals("")) {
            holder.orderNameText.setText("N/A");
        } else {
            holder.orderNameText.setText(items.get(position).orderName);
        }

        if (items.get(position).orderDate.equals("null")) {
            holder.orderDateText.setText("N/A");
        } else {
            // Both formats use the default locale and time zone and are built on each bind. Input
            // in the form yyyy-MM-ddTHH:mm:ss becomes MM/dd/yyyy with the time dropped; trailing
            // text after the seconds is ignored, and a parse failure leaves the date view
            // unchanged.
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            DateFormat targetFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date date = null;
            try {
                date = originalFormat.parse(items.get(position).orderDate);
                String formattedDate = targetFormat.format(date);
                holder.orderDateText.setText(formattedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (items.get(position).active) {
            holder.activeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.activeIcon.setVisibility(View.GONE);
        }
        // Only "Inactive" (red) and "Active" (green) are shown; any other status leaves the text
        // and colour unchanged.
        if (items.get(position).status.equals("Inactive")) {
            holder.orderStatusText.setText(items.get(position).status);
            holder.orderStatusText.setTextColor(context.getResources().getColor(R.color.ColorRed));
        } else if(items.get(position).status.equals("Active")){
            holder.orderStatusText.setText(items.get(position).status);
            holder.orderStatusText.setTextColor(context.getResources().getColor(R.color.ColorGreen));
        }

        String manager = items.get(position).manager;
        // The manager is set first and then replaced with "N/A" when it is the text "null".
        holder.managerText.setText(manager);
        if(items.get(position).manager.equals("null")) {
            holder.managerText.setText("N/A");
        }

        String address = items.get(position).address;

        // address and type are shown as stored, including the text "null".
        holder.addressText.setText(address);

        String type = items.get(position).type;

        holder.typeText.setText(type);
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * An inner, non-static class, so each holder holds a reference to its adapter.
     */
    public final class OrderListHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView orderStatusText;
        public final AppCompatTextView managerText;
        public final AppCompatImageView statusIcon;

        public final AppCompatTextView orderNumText;
        public final AppCompatTextView orderNameText;
        public final AppCompatImageView activeIcon;
        public final AppCompatTextView orderDateText,addressText,typeText;

        public OrderListHolder(View itemView) {
            super(itemView);
            orderStatusText = itemView.findViewById(R.id.orderStatus_tv);
            managerText = itemView.findViewById(R.id.manager);
            orderDateText = itemView.findViewById(R.id.orderDate_tv);
            orderNumText = itemView.findViewById(R.id.orderNum_tv);
            orderNameText = itemView.findViewById(R.id.orderName_tv);
            statusIcon = itemView.findViewById(R.id.Or_statusIc_img);
            addressText = itemView.findViewById(R.id.address);
            typeText = itemView.findViewById(R.id.type);
            activeIcon = itemView.findViewById(R.id.isactive);

        }
    }
}
