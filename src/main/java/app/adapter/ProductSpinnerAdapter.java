/*
 * Binds each CartItem of a sales return to a row_salesreturn_item row and offers the return
 * reasons in a spinner on every row. The constructor seeds the reason lists with a "Choose Reason"
 * entry and then requests the reasons using the screen's authToken. The response is parsed on the
 * UI thread and appended to ids and names, and all rows are redrawn so their spinners get the new
 * options. A reason the user picks flows back through ReturnReasonSelectionListener, which writes
 * item.reasonId and asks the screen to recompute; reasonOf maps a stored id back to its text.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;
import com.example.arcomdriver.salesreturn.CartItemBinder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CartItem;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * The lines of a new sales return: product, quantity returned, unit price, amount, the tick that
 * keeps the line in the return, and the reason spinner. Each row's controls are wired by
 * CartItemBinder when the row is first bound.
 */
public final class ProductSpinnerAdapter extends RecyclerView.Adapter<ProductSpinnerAdapter.ReturnLineHolder> {
    public final Activity_CreateSalesReturn activity;
    public final ArrayList<CartItem> items;
    /** Return reasons: option ids and texts in step; index 0 is the "Choose Reason" entry. */
    public final ArrayList<String> ids = new ArrayList<>();
    public final ArrayList<String> names = new ArrayList<>();
    /**
     * One binder shared by all rows and tied to the activity. It wires a row's controls in
     * onBindViewHolder.
     */
    public final CartItemBinder binder;

    public ProductSpinnerAdapter(Activity_CreateSalesReturn activity, ArrayList<CartItem> items) {
        this.activity = activity;
        this.items = items;
        this.binder = new CartItemBinder(activity);
        // The placeholder entry takes index 0, so each fetched reason sits at the same index in
        // ids, in names and in the spinner.
        ids.add("0");
        names.add("Choose Reason");
        try {
            // The request is asynchronous. Until it answers, every spinner offers only the
            // placeholder entry.
            ApiRequests.getWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/salesreturn/returnreason",
                    Activity_CreateSalesReturn.authToken, new okhttp3.Callback() {
                        // A network failure is ignored, so the spinners keep only the placeholder
                        // entry.
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            // A response with a non-success status is dropped in the same way.
                            if (!response.isSuccessful()) {
                                return;
                            }
                            // The body is read on the callback thread, but the lists are changed
                            // on the UI thread, where binds and the selection listener also read
                            // them.
                            String body = response.body().string();
                            activity.runOnUiThread(() -> {
                                try {
                                    // A missing key or a malformed entry throws out of the loop.
                                    // Reasons added before it stay, and the rows are not redrawn.
                                    JSONArray reasons = new JSONObject(body).getJSONArray("lstReasonResponse");
                                    for (int i = 0; i < reasons.length(); i++) {
                                        ids.add(reasons.getJSONObject(i).getString("optionid"));
                                        names.add(reasons.getJSONObject(i).getString("reason"));
                                    }
                                    notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The text of a reason id ("" for none). */
    public final String reasonOf(String reasonId) {
        // Index 0, the placeholder, and -1, an unknown id, both give "". For example, with ids
        // ["0", "7"], reasonOf("7") returns names.get(1).
        int index = ids.indexOf(reasonId);
        return index > 0 ? names.get(index) : "";
    }

    @NonNull
    @Override
    public ReturnLineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReturnLineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_salesreturn_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnLineHolder holder, int position) {
        CartItem item = items.get(position);
        holder.nameView.setText(item.name);
        holder.upcView.setText(item.upc == null || item.upc.equals("null") ? "" : item.upc);
        // With sourceType "0" the limit text is blank. Otherwise it reads, for example, "Sold: 5".
        holder.limitView.setText(activity.sourceType.equals("0") ? "" : "Sold: " + item.availableQuantity);
        holder.selectBox.setChecked(item.selected.equals("true"));
        // Text is set only when it differs, so rebinding after the user types does not reset the
        // field or needlessly trigger its text watchers.
        if (!item.quantity.equals(String.valueOf(holder.quantityField.getText()))) {
            holder.quantityField.setText(item.quantity);
        }
        if (!item.price.equals(String.valueOf(holder.priceField.getText()))) {
            holder.priceField.setText(item.price);
        }
        // An empty quantity or price counts as 0; for example, quantity "3" and price "2.5" give
        // 7.5. Any other text that is not a number throws.
        double amount = Double.parseDouble(item.quantity.isEmpty() ? "0" : item.quantity) * Double.parseDouble(item.price.isEmpty() ? "0" : item.price);
        holder.amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(amount));
        ArrayAdapter<String> reasons = new ArrayAdapter<>(activity, R.layout.spinner_item, names);
        reasons.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // The old listener, which may hold another position, is detached before the spinner is
        // reset and a listener for this row is attached.
        holder.reasonSpinner.setOnItemSelectedListener(null);
        holder.reasonSpinner.setAdapter(reasons);
        // An unknown reasonId gives indexOf -1, which falls back to 0, the placeholder entry.
        holder.reasonSpinner.setSelection(Math.max(0, ids.indexOf(item.reasonId)), false);
        holder.reasonSpinner.setOnItemSelectedListener(new ReturnReasonSelectionListener(this, position));
        // The row's controls are wired once for the position they show.
        if (holder.boundPosition != position) {
            // boundPosition starts at -1, so a new holder is always wired on its first bind.
            holder.boundPosition = position;
            binder.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ReturnLineHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameView, upcView, limitView, amountView;
        public final AppCompatEditText quantityField, priceField;
        public final AppCompatCheckBox selectBox;
        public final AppCompatSpinner reasonSpinner;
        /**
         * -1 until the first bind. After that it records the position whose controls
         * CartItemBinder last wired on this holder.
         */
        public int boundPosition = -1;

        public ReturnLineHolder(View view) {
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
