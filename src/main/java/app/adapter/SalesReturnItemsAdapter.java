/*
 * Binds the editable lines of a sales return and rebuilds each row's displayed amount from its
 * quantity and price text. Text fields are written only when the stored value differs from what
 * they show. Every bind also starts an authenticated request for the return reasons and passes the
 * holder and position along with it. A holder is handed to the shared binder once for each new
 * position it shows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;
import com.example.arcomdriver.salesreturn.CartItemBinder;

import java.io.IOException;
import java.util.ArrayList;

import app.model.CartItem;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * The lines of a sales return being edited; each row loads the return reasons into its spinner
 * (ReasonLoadCallback) and is wired by CartItemBinder.UpdateRow when first bound.
 */
public final class SalesReturnItemsAdapter extends RecyclerView.Adapter<SalesReturnItemsAdapter.SalesReturnViewHolder> {
    /**
     * Read for referenceType on every bind; context points at the same object.
     */
    public final Activity_UpdateSalesReturn activity;
    public final Context context;
    public final ArrayList<CartItem> items;
    /** Reason option ids and texts in step, as the last reason answer gave them. */
    public final ArrayList<String> optionIds = new ArrayList<>();
    public final ArrayList<String> reasons = new ArrayList<>();
    /**
     * One binder instance serves every row, built from the same activity.
     */
    public final CartItemBinder.UpdateRow binder;

    public SalesReturnItemsAdapter(Activity_UpdateSalesReturn activity, ArrayList<CartItem> items) {
        this.activity = activity;
        this.context = activity;
        this.items = items;
        this.binder = new CartItemBinder.UpdateRow(activity);
    }

    @NonNull
    @Override
    public SalesReturnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SalesReturnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_salesreturn_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SalesReturnViewHolder holder, int position) {
        CartItem item = items.get(position);
        holder.nameView.setText(item.name);
        // Both a null upc and the text "null" show an empty code.
        holder.upcView.setText(item.upc == null || item.upc.equals("null") ? "" : item.upc);
        // When referenceType is "0" the sold limit is blank; otherwise it shows "Sold: " plus
        // availableQuantity, for example "Sold: 4".
        holder.limitView.setText(activity.referenceType.equals("0") ? "" : "Sold: " + item.availableQuantity);
        // Only the exact string "true" checks the box.
        holder.selectBox.setChecked(item.selected.equals("true"));
        // Skipping setText when the text is already equal avoids resetting the field, and its
        // cursor, when the same row is bound again.
        if (!item.quantity.equals(String.valueOf(holder.quantityField.getText()))) {
            holder.quantityField.setText(item.quantity);
        }
        if (!item.price.equals(String.valueOf(holder.priceField.getText()))) {
            holder.priceField.setText(item.price);
        }
        // Empty quantity or price counts as 0, while other non-numeric text makes parseDouble
        // throw. Example: quantity "2" and price "3.5" give 7.0, shown as the currency symbol
        // followed by formatAmount(7.0).
        double amount = Double.parseDouble(item.quantity.isEmpty() ? "0" : item.quantity) * Double.parseDouble(item.price.isEmpty() ? "0" : item.price);
        holder.amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(amount));
        try {
            // The reasons request is sent on every bind, including rebinds of the same row. An
            // IOException raised while starting it is only printed, so that row's spinner is left
            // as it was.
            ApiRequests.getWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/salesreturn/returnreason",
                    Activity_UpdateSalesReturn.authToken, new ReasonLoadCallback(this, holder, position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Because boundPosition starts at -1, the first bind always wires the row. A holder
        // recycled to a different position is wired again; a rebind at the same position is not.
        if (holder.boundPosition != position) {
            holder.boundPosition = position;
            binder.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class SalesReturnViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameView, upcView, limitView, amountView;
        public final AppCompatEditText quantityField, priceField;
        public final AppCompatCheckBox selectBox;
        public final AppCompatSpinner reasonSpinner;
        /**
         * -1 means this holder has not yet been passed to the binder.
         */
        public int boundPosition = -1;

        public SalesReturnViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.srItemName_tv);
            upcView = view.findViewById(R.id.srItemUpc_tv);
            limitView = view.findViewById(R.id.srItemLimit_tv);
            amountView = view.findViewById(R.id.orderAmt_tv);
            quantityField = view.findViewById(R.id.cart_product_quantity_text_View);
            priceField = view.findViewById(R.id.ItPrice_et);
            selectBox = view.findViewById(R.id.AddchkSelected);
            reasonSpinner = view.findViewById(R.id.srItemReason_sp);
        }
    }
}
