/*
 * Shows route orders in RecyclerView rows for unloading, with labelled on-truck, required, amount
 * and customer texts, a button and status icon chosen by load status, and an unload checkbox.
 * getItemViewType returns the position, so a holder is only reused at its own index. The adapter
 * holds the caller's list by reference, and the checkbox mirrors each item's unloadChecked flag.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.RouteOrderItem;

public final class RouteUnloadAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    public final ArrayList<RouteOrderItem> orders;

    public RouteUnloadAdapter(ArrayList<RouteOrderItem> orders) {
        this.orders = orders;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final  AppCompatTextView onTruckText;
        public final AppCompatTextView requiredText;
        public final AppCompatTextView nameText;
        public final AppCompatTextView amountText;
        public final AppCompatTextView customerText;
        public final AppCompatImageView statusImage;
        public final AppCompatButton loadButton;
        public final CheckBox unloadCheck;
        public ViewHolder(View itemView) {
            super(itemView);
            onTruckText = itemView.findViewById(R.id.loOrderOntrk_tv);
            requiredText = itemView.findViewById(R.id.loOrderReq_tv);
            nameText = itemView.findViewById(R.id.loOrderNAme_tv);
            amountText = itemView.findViewById(R.id.loOrderAm_tv);
            customerText = itemView.findViewById(R.id.loOrderCus_tv);
            statusImage = itemView.findViewById(R.id.img_OrderImgStatus);
            loadButton = itemView.findViewById(R.id.loadTruck_btn);
            unloadCheck = itemView.findViewById(R.id.unload_check);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_routeunloadorderlist_eod, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int pos) {

        ViewHolder holder = (ViewHolder) rHolder;

        // The button's text and background are set only for the three load statuses matched below.
        AppCompatButton button = holder.loadButton;


        // This label is built from onTruckQty, and the load status below may overwrite it.
        String orderOntruck = "On Truck : " + orders.get(pos).onTruckQty;
        AppCompatTextView orderTextView = holder.onTruckText;
        orderTextView.setText(orderOntruck);

        // Labels concatenate the raw field, so a null value shows as "Required : null".
        String orderreq = "Required : " + orders.get(pos).requiredQty;
        holder.requiredText.setText(orderreq);

        String orderName = orders.get(pos).orderName;
        holder.nameText.setText(orderName);

        String amount = "Amount : " + orders.get(pos).amount;
        holder.amountText.setText(amount);

        String customer = "Customer : "+ orders.get(pos).customerName;
        holder.customerText.setText(customer);

        System.out.println("---On Truck :--"+orders.get(pos).onTruckQty);
        System.out.println("---Required:--"+orders.get(pos).requiredQty);
        // Load status strings are matched exactly. NotLoaded shows the grey UnLoad Truck button
        // and puts the required quantity in the on-truck label, so required 6 shows "On Truck :
        // 6".
        if (orders.get(pos).loadStatus.equals("NotLoaded")) {
            button.setText("UnLoad Truck");
            holder.statusImage.setImageResource(R.drawable.loading_ic_p);
            button.setBackgroundResource(R.drawable.shape_btngraey);
            orderOntruck = "On Truck : " + orders.get(pos).requiredQty;
            orderTextView.setText(orderOntruck);
        }else if (orders.get(pos).loadStatus.equals("Loaded")){
            button.setText("Unloaded");
            holder.statusImage.setImageResource(R.drawable.ic_tick);
            button.setBackgroundResource(R.drawable.shape_btngreen_bg);
            orderOntruck = "On Truck : " + 0;
            orderTextView.setText(orderOntruck);

        }else if (orders.get(pos).loadStatus.equals("Partially Loaded")){
            button.setText("Partially Unloaded");
            holder.statusImage.setImageResource(R.drawable.loading_ic_p);
            button.setBackgroundResource(R.drawable.shape_btn_bg);
        }
        CheckBox unloadCheck = holder.unloadCheck;

        // The checkbox is set from the item's flag, and writing the flag back stores the same
        // value, so binding leaves the data unchanged.
        boolean isSelectedUnloadChecked = orders.get(pos).unloadChecked;
        unloadCheck.setChecked(isSelectedUnloadChecked);
        orders.get(pos).unloadChecked = isSelectedUnloadChecked;
    }

    @Override
    public int getItemCount() {
        // The count tracks the list passed to the constructor, so it follows whatever that list
        // holds when RecyclerView asks.
        return orders.size();
    }

    @Override
    public void onClick(View v) {

    }
}
