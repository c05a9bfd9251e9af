/*
 * RecyclerView adapter that binds each SalesHistoryItem of the given list to a row_saleshistory
 * row and routes clicks back to ActivitySalesHistory. It keeps the caller's list reference, so the
 * activity's reorders and edits show after a notify call. Every bind sets fresh listeners that
 * read holder.getAdapterPosition() at click time, so a row moved by sorting still acts on the item
 * now at that place. The status entries of the popup menu are rebuilt from
 * activity.salesReturnItems each time the menu opens.
 */
package com.example.arcomdriver.salesreturn;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.model.SalesHistoryItem;
import app.sync.AppUtils;

/**
 * Rows of the sales return list: number, customer, date, amount, reference type and status. The
 * number opens the details, the pencil the edit screen, and the menu the invoice preview, the
 * share screen and the status changes.
 */
public final class SalesHistoryAdapter extends RecyclerView.Adapter<SalesHistoryAdapter.SalesViewHolder> {
    public final ActivitySalesHistory activity;
    public final ArrayList<SalesHistoryItem> items;

    public SalesHistoryAdapter(ActivitySalesHistory activity, ArrayList<SalesHistoryItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public SalesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SalesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_saleshistory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SalesViewHolder holder, int position) {
        SalesHistoryItem item = items.get(position);
        holder.numberView.setText(item.number);
        holder.customerView.setText(item.name);
        holder.dateView.setText(date(item.date));
        // The text "null" means no amount and counts as 0. Any other text must parse as a number,
        // or binding throws NumberFormatException.
        double amount = item.amount.equals("null") ? 0 : Double.parseDouble(item.amount);
        holder.amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(amount));
        holder.referenceView.setText(item.referenceType.equals("null") ? "" : item.referenceType);
        holder.statusView.setText(item.status);
        // The number text and the whole row both open the details. The position is read on click
        // because the position given to bind can be stale after the list is reordered.
        holder.numberView.setOnClickListener(v -> activity.openDetails(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> activity.openDetails(holder.getAdapterPosition()));
        holder.editView.setOnClickListener(v -> activity.openEdit(holder.getAdapterPosition()));
        holder.menuView.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(activity, v);
            menu.getMenu().add(Menu.NONE, 1, 1, "Preview Invoice");
            menu.getMenu().add(Menu.NONE, 2, 2, "Share");
            // One "Mark as" entry for every status in salesReturnItems except the row's current
            // one. The id 10 + i keeps the index, e.g. the third status gets id 12, and ids 1 and
            // 2 stay reserved for preview and share.
            for (int i = 0; i < activity.salesReturnItems.size(); i++) {
                if (!activity.salesReturnItems.get(i).equals(item.status)) {
                    menu.getMenu().add(Menu.NONE, 10 + i, 3 + i, "Mark as " + activity.salesReturnItems.get(i));
                }
            }
            menu.setOnMenuItemClickListener(menuItem -> {
                int at = holder.getAdapterPosition();
                if (menuItem.getItemId() == 1) {
                    activity.openPreview(at);
                } else if (menuItem.getItemId() == 2) {
                    activity.openShare(at);
                } else {
                    // Any other id is a status entry, and id minus 10 gives back its index, e.g.
                    // 12 gives index 2. The list is read again here, so the index matches only
                    // while salesReturnItems is unchanged since the menu opened.
                    activity.changeStatus(at, activity.salesReturnItems.get(menuItem.getItemId() - 10));
                }
                // Returning true marks the click as handled.
                return true;
            });
            menu.show();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Turns a timestamp such as "2023-11-20T08:15:00" into "11/20/2023". Text that does not parse
     * is returned unchanged.
     */
    private static String date(String value) {
        try {
            return new SimpleDateFormat("MM/dd/yyyy").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(value));
        } catch (ParseException e) {
            return value;
        }
    }

    /**
     * Looks up the row's views once per created row, so binding only sets texts and listeners.
     */
    public static final class SalesViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView numberView, customerView, dateView, amountView, referenceView, statusView;
        public final AppCompatImageView editView, menuView;

        public SalesViewHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.salesNum_tv);
            customerView = view.findViewById(R.id.salesCustomer_tv);
            dateView = view.findViewById(R.id.salesDate_tv);
            amountView = view.findViewById(R.id.salesAmount_tv);
            referenceView = view.findViewById(R.id.salesReference_tv);
            statusView = view.findViewById(R.id.salesStatus_tv);
            editView = view.findViewById(R.id.editSales_img);
            menuView = view.findViewById(R.id.salesMenu_img);
        }
    }
}
