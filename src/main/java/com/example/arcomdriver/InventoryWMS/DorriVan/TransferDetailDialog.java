/*
 * Builds and shows the full-screen edit dialog for one inventory transfer from the values
 * TransferResponseHandler stored on the activity. It binds the dialog's views into activity
 * fields, so the listeners and API callbacks that hold only the activity can read and change them.
 * It fills the dates and text, rebuilds selectedProducts from the serialized product array and
 * sets up the product list. It then shows the loading dialog, starts four lookups for warehouses,
 * approvers, reasons and delivery types, and wires the close, date and add buttons. Because it
 * touches views, the handler posts it with runOnUiThread.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cart.OrderLine;
import app.dorrivan.handlers.ApproverListCallback;
import app.dorrivan.handlers.DeliveryTypeCallback;
import app.dorrivan.handlers.ReasonOptionsCallback;
import app.dorrivan.handlers.WarehouseSelectCallback;
import app.order.adapter.DorriVanCardAdapter;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.sync.ApiRequests;

import com.bmobile.order.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransferDetailDialog implements Runnable {


    public final TransferResponseHandler handler;


    @Override
    public final void run() {
        Activity_DorriVanList activity = this.handler.context.activity;
        View view;
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);


        // The layout is inflated with a null parent because the dialog window becomes its
        // container once it is set as the builder's view.
        view = handler.context.activity.getLayoutInflater().inflate(R.layout.activity_createinv_transfer_detailviewbb, null);

        builder.setView(view);
        dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.windowAnimations = R.style.AnimateDialog_In;
        // MATCH_PARENT for both width and height, so the dialog fills the screen.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // FLAG_FULLSCREEN hides the status bar.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.show();
        // Touching outside or pressing back closes the dialog without submitting; no cancel
        // listener is set here.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);


        AppCompatImageView close_img = view.findViewById(R.id.close_img);
        FloatingActionButton add_fab = view.findViewById(R.id.fab_add);
        // Each lookup stores the view on the activity, so opening the dialog again replaces the
        // previous references.
        handler.context.activity.createdByText =  view.findViewById(R.id.CEcreatedBy);


        handler.context.activity.infoText = view.findViewById(R.id.CETransfer_id);
        handler.context.activity.fromWarehouseSpinner = view.findViewById(R.id.CEfromWarehouse);
        handler.context.activity.toWarehouseSpinner = view.findViewById(R.id.CEtoWarehouse);
        handler.context.activity.transferDateText = view.findViewById(R.id.CETransfer_date);
        handler.context.activity.createdDateText = view.findViewById(R.id.CEcreated_date);
        handler.context.activity.requestedBySpinner = view.findViewById(R.id.CErequestedBy);
        handler.context.activity. approverSpinner = view.findViewById(R.id.CEApprover);
        handler.context.activity. reasonSpinner = view.findViewById(R.id.CEReason);
        handler.context.activity.deliveryTypeSpinner = view.findViewById(R.id.CEdeliveryType);

        handler.context.activity.productRecyclerView = view.findViewById(R.id.CE_POproductlist);
        handler.context.activity.awbLayout = view.findViewById(R.id.CE_awbLayout);
        handler.context.activity.awbInput = view.findViewById(R.id.CE_awb);

         // This pattern has no fraction or zone; DateFormat.parse reads from the start and ignores
         // trailing text, so a value with milliseconds still parses.
         DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

         // Today's date is shown only in a date field that the response did not fill.
        String currentDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        handler.context.activity.transferDateText.setText(currentDate);
        handler.context.activity.createdDateText.setText(currentDate);
         // Parse dynamic date string
        try {
            // Format for display
            SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy");
            // If the transfer date fails to parse, the created date is never parsed, so both keep
            // today's date and the error is only printed.
            Date date = inputFormat.parse(handler.context.activity.transferDateIso);


            // Format the date into "MM/dd/yyyy"
            String formattedTransferDate = displayFormat.format(date);
            handler.context.activity. transferDateText.setText(formattedTransferDate);
            Date createdDate= inputFormat.parse( handler.context.activity.createdDateIso);
            String formattedCreatedDate = displayFormat.format(createdDate);
            handler.context.activity. createdDateText.setText(formattedCreatedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        handler.context.activity. commentsInput = view.findViewById(R.id.CE_comments);
        handler.context.activity.memoInput = view.findViewById(R.id.create_memo);

        AppCompatTextView title = view.findViewById(R.id.title);
        AppCompatButton saveGrn = view.findViewById(R.id.btn_saveGRN);
        AppCompatButton revieve = view.findViewById(R.id.btn_revieve);

         title.setText("Update Inventory Transfer");
        // infoText shows the transfer number the handler stored in toWarehouseId; commentsInput
        // and memoInput take the comments and memo held in reasonId and awbNumber.
        handler.context.activity.infoText.setText(handler.context.activity.toWarehouseId);
        handler.context.activity.commentsInput.setText(handler.context.activity.reasonId);
        handler.context.activity.memoInput.setText(handler.context.activity.awbNumber);
        // getString turns a JSON null into the text "null", so these two fields are blanked in
        // that case; awbInput and createdByText get no such check.
        if(handler.context.activity.reasonId.equals("null"))
            handler.context.activity.commentsInput.setText("");
        if(handler.context.activity.awbNumber.equals("null"))
            handler.context.activity.memoInput.setText("");
        handler.context.activity.awbInput.setText(handler.context.activity.memoText);
        handler.context.activity.createdByText.setText(handler.context.activity.userName);

        // A fresh list replaces any earlier one, so reopening the dialog does not duplicate lines;
        // the adapter built below wraps this same list.
        handler.context.activity.selectedProducts = new ArrayList<>(); // Initialize the selectedProducts ArrayList
        try {
            // Parse the products string as JSONArray
            JSONArray jsonArray = new JSONArray(handler.context.activity.commentText);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject orderObject = jsonArray.getJSONObject(i);
                 String productImage = orderObject.getString("productimage");
                 String productCode = orderObject.getString("productid");
                 String orderItemId = orderObject.getString("id");
                 String uomId = orderObject.getString("uomid");
                 String quantity = orderObject.getString("quantity");
                 String uomName = orderObject.getString("uomname");
                 String price = orderObject.getString("price");
                 String amount = orderObject.getString("amount");
                 String availableQuantity = orderObject.getString("available");
                 String retainOldQty = orderObject.getString("retainOldQty");
                 String createdBy = orderObject.getString("createdby");
                 String createdOn = orderObject.getString("createdon");
                 String productName = orderObject.getString("productname");


                // The four trailing empty strings fill the remaining OrderLine arguments;
                // SubmitClickListener later reads each line back through code, version, region,
                // unit, size, barcode, url and description.
                OrderLine product = new OrderLine(productImage,
                        productCode,
                        quantity,
                        price,
                        amount,
                        availableQuantity,
                        retainOldQty,
                        createdBy,
                        createdOn,
                        productName,
                        "","","",""

                );
                // Add the product to the list
                handler.context.activity.selectedProducts.add(product);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }



        // Index 0 labels the save button Update and index 1 labels it Approve. Any other index
        // keeps the layout's own label, while SubmitClickListener still sends Approved status for
        // it.
        if(handler.context.index==0)
            saveGrn.setText("Update");
        else if(handler.context.index==1)
        saveGrn.setText("Approve");

        revieve.setOnClickListener(new DialogDismissListener(dialog));
        // Both button listeners receive this dialog object and reach the activity through
        // handler.context.
        saveGrn.setOnClickListener(new SubmitClickListener( this));

        handler.context.activity.productRecyclerView.setVisibility(View.VISIBLE);

        handler.context.activity.cardAdapter = new DorriVanCardAdapter( handler.context.activity.selectedProducts);
        LinearLayoutManager layManager = new LinearLayoutManager(handler.context.activity, 1, false);
        handler.context.activity.productRecyclerView.setLayoutManager(layManager);
        handler.context.activity.productRecyclerView.setHasFixedSize(true);
        // Up to 1024 off-screen rows are kept without rebinding, which matters because each row's
        // views hold editable quantities.
        handler.context.activity.productRecyclerView.setItemViewCacheSize(1024);
        handler.context.activity.productRecyclerView.addItemDecoration(new ItemSpacingDecoration( handler.context.activity));

        handler.context.activity.productRecyclerView.setAdapter( handler.context.activity.cardAdapter);
         // Row taps go to ProductRowBinder, whose dialog field the quantity and delete listeners
         // use to reach the same selectedProducts list.
         handler.context.activity.productRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener( handler.context.activity, handler.context.activity.productRecyclerView, new ProductRowBinder( this)));

        // Load the warehouses
        System.out.println("Getwarehouselist::");
        // The loading dialog is shown before the lookups start; nothing in this method dismisses
        // it.
        activity.loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            // Each request sits in its own try, so an IOException from one still lets the next
            // start; failures are only printed.
            apiRequests.getWarehouses(new WarehouseSelectCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            // Approvers come from the sales-rep list, fetched with the activity's static token.
            apiRequests.getSalesRepWithToken(Activity_DorriVanList.token, new ApproverListCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Load the transfer reasons
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            // The reason and delivery-type choices come from option sets named
            // "inventorytransferreason" and "Shipmethod".
            apiRequests.getOptionSetWithToken("inventorytransferreason", Activity_DorriVanList.token, new ReasonOptionsCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Load the delivery types
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.getOptionSetWithToken("Shipmethod", Activity_DorriVanList.token, new DeliveryTypeCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        close_img.setOnClickListener(new DialogCloseListener(dialog));
        // Tapping the transfer date hands this dialog to DatePickerClickListener, which therefore
        // reaches the same activity fields.
        handler.context.activity.transferDateText.setOnClickListener(new DatePickerClickListener( this));
        // The add button goes through WarehouseClickListener, which checks the from-warehouse
        // selection before loading details.
        add_fab.setOnClickListener(new WarehouseClickListener( this));

    }

    public TransferDetailDialog(TransferResponseHandler handler) {
        super();
        this.handler=handler;
    }
}
