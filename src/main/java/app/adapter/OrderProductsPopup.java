/*
 * Runnable that opens a modal popup showing an order's totals and its product lines. It gets its
 * context from the owning DeliverOrdersAdapter, which must already have created a view holder, and
 * that context must be a BaseActivity. It shows a loading dialog, fills in the totals as the
 * currency symbol plus a formatted amount, and parses the JSON products into OrderPopupProduct
 * items for a ProductAdapter. It then notifies the adapter and dismisses the loader on the UI
 * thread. The close button clears the list and dismisses the popup.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.signin.BaseActivity;
import app.model.OrderPopupProduct;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;
import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderProductsPopup implements Runnable {
    /**
     * Supplies the context used for inflating views, building dialogs and posting to the UI
     * thread.
     */
    public final DeliverOrdersAdapter adapter;
    /**
     * JSON array text in which every object must have the keys productname, orderquantity, price,
     * productimage and tax.
     */
    public final String productsJson;
    /**
     * The five amount fields are parsed as doubles; the two percent fields are shown as given.
     */
    public final String subTotal;
    public final String discount;
    public final String taxAmount;
    public final String payableAmount;
    public final String shipmentAmount;
    public final String discountPercent;
    public final String taxPercent;

    public OrderProductsPopup(DeliverOrdersAdapter adapter, String subTotal, String discount, String taxAmount, String payableAmount, String shipmentAmount, String discountPercent, String taxPercent, String productsJson) {
        this.adapter = adapter;
        this.subTotal = subTotal;
        this.discount = discount;
        this.taxAmount = taxAmount;
        this.payableAmount = payableAmount;
        this.shipmentAmount = shipmentAmount;
        this.discountPercent = discountPercent;
        this.taxPercent = taxPercent;
        this.productsJson = productsJson;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        // The close listener clears this same list, and ProductAdapter also receives it.
        ArrayList popupItems = new ArrayList<OrderPopupProduct>();
        DeliverOrdersAdapter adapter = this.adapter;

        View popupView = ((LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_delivers_pro_list, null);
        // With both cancel settings turned off, neither the back key nor an outside tap closes the
        // popup; only close_img does.
        AlertDialog dialog = new AlertDialog.Builder(adapter.context).setView(popupView).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // A second dialog is shown on top of the popup and stays until the product list is
        // attached.
        AlertDialog loadingDialog = new AlertDialog.Builder(adapter.context, R.style.LoadingStyle)
                .setCancelable(false)
                .setView(((LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_avi, null))
                .create();
        loadingDialog.show();

        AppCompatImageView close_img = popupView.findViewById(R.id.close_img);
        RecyclerView recyclerView = popupView.findViewById(R.id.rc_orderProducts);

        TextView subTotalTV = popupView.findViewById(R.id.Id_sub_total);
        TextView discountPercentageTV = popupView.findViewById(R.id.tvId_discountpercent);
        TextView discountTV = popupView.findViewById(R.id.tvId_discount);
        TextView shipmentTV = popupView.findViewById(R.id.tvId_ShipmentAmt);
        TextView taxPercentageTV = popupView.findViewById(R.id.tvId_Tax);
        TextView taxTV = popupView.findViewById(R.id.tvId_Taxamount);
        TextView payableAmountTV = popupView.findViewById(R.id.txt_IdPayable_amount);

        // Each amount goes through parseDouble, so any non-numeric value, such as "null", throws
        // NumberFormatException before the product list is built.
        subTotalTV.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(subTotal)));
        discountTV.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(discount)));
        taxTV.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(taxAmount)));
        payableAmountTV.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(payableAmount)));
        shipmentTV.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(shipmentAmount)));
        payableAmountTV.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(payableAmount)));
        // Percentages are not parsed, e.g. "10" is shown as "10%".
        discountPercentageTV.setText(discountPercent + "%");
        taxPercentageTV.setText(taxPercent + "%");

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"NotifyDataSetChanged"})
            public void onClick(View view) {
                popupItems.clear();
                dialog.dismiss();
            }
        });

        try {
            String str = "productimage";
            JSONArray jsonArray = new JSONArray(productsJson);
            // getString throws JSONException when a key is missing; the catch below rethrows it as
            // a RuntimeException.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String productname = jsonObject.getString("productname");
                String orderquantity = jsonObject.getString("orderquantity");
                String price = jsonObject.getString("price");
                String productimage = jsonObject.getString(str);
                String tax = jsonObject.getString("tax");

                System.out.println("productname---" + productname);
                popupItems.add(new OrderPopupProduct(productname, price, tax, productimage, orderquantity));
            }
            System.out.println("popupitems count:" + popupItems.size());
            final ProductAdapter productAdapter1 = new ProductAdapter(adapter.context, popupItems);
            // A layout manager orientation of 1 means a vertical list, not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(adapter.context, 1, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new ItemSpacingDecoration(adapter.context));
            recyclerView.setAdapter(productAdapter1);
            ((BaseActivity) adapter.context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    productAdapter1.notifyDataSetChanged();
                    // Dismisses the loader only while it is still showing.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
