/*
 * Lists inventory adjustments, one row each with the adjustment number, the reason, the item count
 * and the adjustment date as MM/dd/yyyy. The adjustment number goes into the picklistNumberText
 * view and the reason into warehouseText. Rows are inflated from row_viewinvadj_list.
 * getItemViewType returns the position, so each row has its own view type.
 */
package app.order.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.OrderItem;


import com.bmobile.order.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ViewInvAdjAdapter extends RecyclerView.Adapter {

    public final ArrayList<OrderItem> items;


    public ViewInvAdjAdapter(ArrayList<OrderItem> items) {
        this.items =items;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AdjustmentListViewHolder adjustmentListViewHolder = (AdjustmentListViewHolder) holder;


        String orderDate;
        // The literal text "null" marks a missing date; adjustmentDate itself must not be null,
        // since equals is called on it.
        if(this.items.get(position).adjustmentDate.equals("null"))
            adjustmentListViewHolder.orderDateText.setText("N/A");
        else {
            // Same zone-less date-time parse as for the input; on a ParseException the stack trace
            // is printed and the date view keeps its earlier text.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            try {
                Date date = inputFormat.parse(this.items.get(position).adjustmentDate);
                DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                orderDate = outputFormat.format(date);


                adjustmentListViewHolder.orderDateText.setText(orderDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        String picklistnumber = this.items.get(position).adjustmentNumber;
        adjustmentListViewHolder.picklistNumberText.setText(picklistnumber);
        // The adjustment's reason is what fills the view held as warehouseText.
        String warehouse = this.items.get(position).reason;
        adjustmentListViewHolder.warehouseText.setText(warehouse);


        // This local shadows the items field, so from here on in this method "items" means the
        // count string, not the list.
        String items = this.items.get(position).itemCount;
        adjustmentListViewHolder.itemsText.setText(items);

    }

 
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View adjustmentViewList = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_viewinvadj_list, parent, false);

        return new AdjustmentListViewHolder(adjustmentViewList);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are pooled per position rather than
        // shared between rows.
        return position;
    }

    /**
     * Caches the four text views that onBindViewHolder fills for each adjustment row.
     */
    public final class AdjustmentListViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView picklistNumberText;
        public final AppCompatTextView warehouseText;
        public final AppCompatTextView orderDateText;
        public final AppCompatTextView itemsText;

        public AdjustmentListViewHolder(View itemView) {
            super(itemView);

            this.picklistNumberText = itemView.findViewById(R.id.picklistnumber);
            this.warehouseText = itemView.findViewById(R.id.warehouse);
            AppCompatTextView assigneeText = itemView.findViewById(R.id.assignee);
            this.orderDateText = itemView.findViewById(R.id.orderDate_tv);
            AppCompatTextView orderStatusText = itemView.findViewById(R.id.orderStatus_tv);
            AppCompatTextView customerText = itemView.findViewById(R.id.customer);
            this.itemsText = itemView.findViewById(R.id.ordersItem);
        }

    }
}
