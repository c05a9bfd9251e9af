/*
 * Builds a new pick list for one warehouse and posts it to the order service. onCreate first reads
 * the signed-in user's id and token from the local database, because every request it then starts
 * sends them: next pick number, sales reps, warehouses and the two status option sets. The add
 * button opens a full-screen dialog where customers, sales orders and products checked in
 * multi-select popups become the filters of a product search, and flagged search results are
 * copied into pickedProducts. Each picked row's status spinner writes status fields back into
 * pickedProducts, and the save button derives the overall pick status from those fields before
 * building the payload. The source lists, their filtered copies, the selection flags and the id
 * arrays are shared fields, so each popup, the search and the save read whatever the last listener
 * left in them.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PickedProductsAdapter;
import app.database.DatabaseHelper;
import app.model.DetailRecord;
import app.model.CustomerItem;
import multiselect.MultiSelectAdapter;
import http.HttpResponse;
import http.ResponseCallback;
import app.pick.ClearCheckedItemsClickListener;
import app.pick.CreatePickCallback;
import app.pick.CreatePickListConfirmClickListener;
import app.pick.CreatePickListOrdersCallback;
import app.pick.CreatePickListOrdersHandler;
import app.pick.CreatePickListWarehouseCallback;
import app.pick.CreatePickOrdersCallback;
import app.pick.CreatePickSalesRepCallback;
import app.pick.CreateWarehouseCallback;
import app.pick.DeselectAllClickListener;
import app.pick.DialogDismissClickListener;
import app.pick.DismissDialogClickListener;
import app.pick.PickListSearchListener;
import app.pick.PickListSearchQueryListener;
import app.pick.PickListSelectionConfirmClickListener;
import app.pick.PlannedOrdersCallback;
import app.pick.ProgressDialogOwner;
import app.pick.SelectAllClickListener;
import app.pick.SelectAllOrdersClickListener;
import app.adapter.PickItemsAdapter;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatePickList extends BaseActivity {
    public RecyclerView itemsRecyclerView;
    /**
     * Adapter for the main list, built over pickedProducts, so deletions and added rows appear
     * only after notifyDataSetChanged is called on it.
     */
    public PickedProductsAdapter pickItemsAdapter;
    public AppCompatTextView orderDateView;
    public AppCompatSpinner assigneeSpinner,warehouseSpinner;
    /**
     * Sent as the id of every new pick, and as its assignee when the first assignee entry is
     * selected.
     */
    public final String emptyUuid = "00000000-0000-0000-0000-000000000000";

    /**
     * Becomes true in onCreate when a settings row named AddinList has MultiWarehouse in its
     * value; once set it is never turned back off here.
     */
    public boolean multiWarehouse=false;

    public AppCompatButton saveButton;

    public int dialogMode = 0;
    /**
     * The chosen pick date in the payload pattern; set from today's date in onCreate and replaced
     * in dateSetListener, and left empty if parsing fails.
     */
    public String pickDateIso = "";

    /**
     * Today's year, zero-based month and day from Calendar; they open the date picker, and since a
     * picked date does not update them the picker opens on today each time.
     */
    public int pickYear, pickMonth, pickDay;

    /**
     * The no-record text inside the add-items dialog; it is looked up again each time that dialog
     * opens, so it refers to the newest dialog.
     */
    public AppCompatTextView TableHolder;
    /**
     * Token and user id taken from the first row of the user table; both stay empty strings when
     * that table has no rows, and every request sends them.
     */
    public String authToken = "";
    public String userId = "";

    public ArrayList<String> pendingNames = new ArrayList<>();

    public  ArrayList<String> assigneeNames = new ArrayList<>();


    public ArrayList<String> warehouseNames;

    public ArrayList<String> warehouseIds;

    public ArrayList<String> statusLabels;
    public ArrayList<String> assigneeLabels;

    public ArrayList<String> productNamesList = new ArrayList<>();

    public ArrayList<String> orderNames = new ArrayList<>();

    public ArrayList<String> customerNames = new ArrayList<>();
    public ArrayList<String> customerIds = new ArrayList<>();

    /**
     * Position chosen in the assignee spinner; 0 makes save send emptyUuid, any other value sends
     * the entry of assigneeNames at that position.
     */
    public int selectedAssigneeIndex = 0;

    /**
     * Must be non-empty before the add button opens the item dialog; an empty value only shows a
     * toast.
     */
    public String selectedWarehouse = "";

    /**
     * Index into warehouseIds used by the save payload and by the order, product and search
     * requests of the add dialog.
     */
    public int selectedWarehouseIndex = 0;


    public ArrayList<androidx.appcompat.widget.SpinnerEntry> popupItems = new ArrayList<>();

    // --- customer
    public final ArrayList<CustomerItem> customerItems = new ArrayList<>();


    /**
     * Result of filterCustomerItems; it holds the very CustomerItem objects of customerItems, and
     * an empty list is treated everywhere as no filter applied.
     */
    public ArrayList<CustomerItem> filteredCustomers = new ArrayList<>();

    /**
     * Sent unchanged as picknumber when the pick is saved; it starts as an empty string.
     */
    public String pickNumber="";

    public ArrayList<androidx.appcompat.widget.SpinnerEntry> unusedItems = new ArrayList<>();

    // --- OrderNum
    public final ArrayList<CustomerItem> orderItems = new ArrayList<>();

    /**
     * Result of filterOrderItems over orderItems; empty is treated as no filter, and opening the
     * sales order popup empties it.
     */
    public ArrayList<CustomerItem> filteredOrders = new ArrayList<>();

    public ArrayList<androidx.appcompat.widget.SpinnerEntry> unusedItems2 = new ArrayList<>();
    //--- Select Product
    public final ArrayList<CustomerItem> productItems = new ArrayList<>();

    /**
     * Result of filterProductItems over productItems; empty is treated as no filter, and opening
     * the product popup empties it.
     */
    public ArrayList<CustomerItem> filteredProducts = new ArrayList<>();

    /**
     * Candidate rows from the last product search; a row's flagged field marks it as checked for
     * adding, and each new search replaces the whole list.
     */
    public ArrayList<DetailRecord> selectedProducts = new ArrayList<>();

    /**
     * Rows of the pick list being built; the save button turns each one into an entry of
     * pickedproducts, in list order.
     */
    public final ArrayList<DetailRecord> pickedProducts=new ArrayList<>();

    /**
     * This activity, kept so dialog builders inside anonymous listeners, where this means the
     * listener, still get the activity as context.
     */
    public CreatePickList activityContext;

    /**
     * Adapter for the search results in the add dialog; it stays null until results are first
     * shown, which is why reset checks it before refreshing.
     */
    public PickItemsAdapter productRowAdapter;
    /**
     * Parallel arrays: statusValueArray and statusCodeArray hold, at the same index, a product
     * status name and its code, and pickStatusValues and pickStatusLabels do the same for the
     * status of the whole pick.
     */
    public JSONArray assigneeIdArray,statusValueArray,statusCodeArray,statusExtraArray,pickStatusValues,pickStatusLabels;
    /**
     * Ids of checked customers, orders and products; the search rebuilds all three from the full
     * lists and sends them as its filters.
     */
    public JSONArray selectedProductIds,selectedOrderIds,selectedCustomerIds;


    /**
     * Progress dialog shown before each network request; it is created once in onCreate and reused
     * by every request.
     */
    public AlertDialog loadingDialog;
    /**
     * Adapters of the three popups, recreated on each popup open; the filter methods swap filtered
     * lists into them with setItems.
     */
    public MultiSelectAdapter orderAdapter,productAdapter,customerAdapter;

    /**
     * Counts of rows whose status name is Yet to Pick or Picked; the save handler zeroes and
     * recounts them on every tap.
     */
    public int yetToPickCount=0;
    public int pickedCount=0;

    public AppCompatTextView pickListTextView;
    /**
     * Set when a date is picked or items are added; when true, the complete button asks before
     * leaving, otherwise it closes the screen at once.
     */
    public boolean hasChanges=false;

    /**
     * Select-all row of the add dialog; it is hidden until search results are listed and again
     * after reset.
     */
    public RelativeLayout selectAllLayout;

    /** Lists the list callbacks fill besides the multi-select items; the screen reads none of them. */
    public ArrayList<androidx.appcompat.widget.SpinnerEntry> customerEntries, orderSpinnerItems, productEntries;
    public ArrayList<String> orderNumbers, orderIds, productNames, productIds;
    /** Position of the primary warehouse among the loaded warehouses; the spinner opens on it. */
    public int defaultWarehousePosition = 0;
    public boolean warehouseEditable = true;

    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before contentLayout, toolbar, titleText and backButton from the base class are
        // used below.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(R.layout.activity_createpick, null, false);
        // 🔹 Add inflated view to the base container
        contentLayout.addView(layoutView, 0);

        // The toolbar keeps no navigation icon; leaving goes through backButton and the complete
        // button instead.
        toolbar.setNavigationIcon(null);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(null);

        titleText.setText("Create Pick");

        backButton.setVisibility(View.VISIBLE);

        // The loading dialog is built once here and reused; it is not cancelable, so Back cannot
        // close it while a request runs.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.LoadingStyle);

        dialogBuilder.setCancelable(false);

        View loadingView = getLayoutInflater().inflate(R.layout.layout_avi, null);

        dialogBuilder.setView(loadingView);

        loadingDialog = dialogBuilder.create();

        activityContext = this;
        // Stores an empty aggregateid preference each time this screen is created, so no earlier
        // value carries into a new pick.
        AppUtils.savePreference(CreatePickList.this,"aggregateid","");
        orderDateView = findViewById(R.id.et_orderDate);

        assigneeSpinner = findViewById(R.id.sp_assingee);

        warehouseSpinner = findViewById(R.id.spWarehouse);

        itemsRecyclerView = findViewById(R.id.rc_ItemsList);

        saveButton=findViewById(R.id.Btn_savePickorder);

        AppCompatTextView tests=findViewById(R.id.tests);

        pickListTextView=findViewById(R.id.picklist);




        // Back leaves at once, without the unsaved-changes check the complete button applies.
        backButton.setOnClickListener(v -> finish());

        AppCompatButton draftCompleteBtn=findViewById(R.id.btn_draftComplete);

        draftCompleteBtn.setOnClickListener(view -> {

            System.out.println("Changesdone:"+hasChanges);

            // Without changes there is nothing to lose, so the screen closes; otherwise a
            // confirmation dialog asks first.
            if(!hasChanges){

                finish();

            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(CreatePickList.this);
                View addView = getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
                builder.setView(addView);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                // Neither an outside touch nor Back closes this dialog, so the user must use its
                // Close button, cancel button or close icon.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                AppCompatImageView close_img = (AppCompatImageView) addView.findViewById(R.id.close_img);
                AppCompatButton btn_ok = (AppCompatButton) addView.findViewById(R.id.btn_ok);
                AppCompatButton btn_cancel  = (AppCompatButton) addView.findViewById(R.id.btn_cancel);
                TextView can_subtitle = (AppCompatTextView) addView.findViewById(R.id.can_subtitle);
                TextView popup_title = (AppCompatTextView) addView.findViewById(R.id.popup_title);

                btn_ok.setText("Close");

                popup_title.setText("Close Without Saving Confirmation");

                can_subtitle.setText("Are you sure you want to close this picklist without saving? \nNote:All information will be lost");


                close_img.setOnClickListener(new CloseIconClickListener(dialog));

                // Close dismisses the dialog before finishing, so the dialog does not stay
                // attached to a window that is going away.
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                // Cancel and the close icon only dismiss the dialog, keeping the screen and its
                // picked rows as they are.
                btn_cancel.setOnClickListener(new CancelButtonClickListener(dialog));

            }
        });


        pickItemsAdapter = new PickedProductsAdapter(pickedProducts);
        WrapContentLinearLayoutManager lm3 = new WrapContentLinearLayoutManager();

        itemsRecyclerView.setLayoutManager(lm3);

        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(itemsRecyclerView);

        itemsRecyclerView.addItemDecoration(new ItemSpacingDecoration(this));

        itemsRecyclerView.setAdapter(pickItemsAdapter);


        // Row hooks for the picked list; each looks up its row's position when it runs, as
        // deletions move the rows below.
        itemsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, itemsRecyclerView, new RowBinder() {
            @Override
            public void onItemClick(View row, int position) {
                 // The row's views are looked up from the row passed in, so the listeners below
                 // act on that row's own spinner, delete icon and quantity texts.
                 AppCompatSpinner sp_status=(AppCompatSpinner) row.findViewById(R.id.sp_status);
                 AppCompatImageView delete_item=(AppCompatImageView) row.findViewById(R.id.deleteItem);
                 AppCompatTextView pickedQty=(AppCompatTextView) row.findViewById(R.id.pickedQty);
                 AppCompatTextView pickqty=(AppCompatTextView) row.findViewById(R.id.pickqty);

                 delete_item.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         // Removes the row at its position now, then refreshes the list.
                         int position = itemsRecyclerView.getChildAdapterPosition(row);
                         pickedProducts.remove(position);
                         pickItemsAdapter.notifyDataSetChanged();
                     }
                 });
                // Choosing entry i copies entry i of statusValueArray and statusCodeArray into the
                // row's extraFour and extraFive; for example, index 1 stores the second name and
                // code, and save later counts rows by extraFour.
                sp_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                        int position = itemsRecyclerView.getChildAdapterPosition(row);
                        try{
                            pickedProducts.get(position).extraFour=  statusValueArray.getString(i);
                            pickedProducts.get(position).extraFive=  statusCodeArray.getString(i);
                            System.out.println(position+":"+"createList:"+pickedProducts.get(position).extraFour);
                            // Yet to Pick forces a picked quantity of 0; any other status copies
                            // the row's pick quantity text, so a row with pick quantity 5 set to
                            // Picked sends pickedqty 5.
                            if(parent.getSelectedItem().equals("Yet to Pick")){
                                pickedQty.setText("0");
                                pickedProducts.get(position).tenth="0";
                            }else {
                                pickedQty.setText(pickqty.getText().toString());
                                pickedProducts.get(position).tenth=pickqty.getText().toString();
                            }


                        }catch (JSONException e){
                            // getString throws when the arrays have no entry at i, that is when
                            // the spinner lists more statuses than the arrays hold; the error is
                            // rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }
            @Override
            public void onLongItemClick() { }
        }));


        // The database is read before any request is started, because the requests below send
        // authToken and userId taken from it.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(CreatePickList.this);
        SQLiteDatabase database = null;
        database = databaseHelper.getWritableDatabase();
        database = databaseHelper.getReadableDatabase();
        // Only when the user table has rows are the user fields and the settings read; an empty
        // table leaves authToken and userId empty and multiWarehouse false.
        try {
            String QueryInvoice = "SELECT COUNT(*) FROM user";
            SQLiteStatement statement = database.compileStatement(QueryInvoice);
            long count = statement.simpleQueryForLong();
            if (count > 0) {

                String TABLE_USER = "select * from user ;";
                Cursor cursor = database.rawQuery(TABLE_USER, null);
                // Only the first user row is used; with several rows the rest are ignored.
                if (cursor != null && cursor.moveToFirst()) {
                    String user_name = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    authToken = cursor.getString(cursor.getColumnIndex("token"));
                    String email = cursor.getString(cursor.getColumnIndex("Email"));
                }

                String TABLE_INVOICE_FORMAT = "select * from invoiceformat ;";
                Cursor invoiceFormatCursor = database.rawQuery(TABLE_INVOICE_FORMAT, null);
                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(invoiceFormatCursor));
                // Scans every settings row; multiWarehouse turns on if any AddinList row's
                // invoice_value contains MultiWarehouse, and later rows cannot turn it off.
                if (invoiceFormatCursor.moveToFirst()) {

                    do {
                        String invoice = invoiceFormatCursor.getString(invoiceFormatCursor.getColumnIndex("invoice_name"));
                        if(invoice.equals("AddinList")){
                            String addValue = invoiceFormatCursor.getString(invoiceFormatCursor.getColumnIndex("invoice_value"));
                            System.out.println("settingsvalue--"+addValue);
                            if(addValue.contains("MultiWarehouse")){
                                multiWarehouse=true;
                            }

                        }
                    } while (invoiceFormatCursor.moveToNext());

                }
            }
        } finally {
            // Closing in finally releases the database even if a query throws.
            databaseHelper.close();
        }

        // Show current system date for pick date
        final Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, which matches what DatePickerDialog expects, so no
        // adjustment is needed here.
        pickYear = cal.get(Calendar.YEAR);
        pickMonth = cal.get(Calendar.MONTH);
        pickDay = cal.get(Calendar.DAY_OF_MONTH);

        Date currentTime = new Date();

        // Today in MM/dd/yyyy, the same pattern dateSetListener writes and the parsers read back.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = dateFormat.format(currentTime);
        orderDateView.setText(formattedDate);

        // Tapping the date hides the keyboard and calls showDialog(1), which reaches
        // onCreateDialog with id 1 and opens the date picker.
        orderDateView.setOnClickListener(view -> {
            AppUtils.getInstance().hideKeyboard(CreatePickList.this);

            showDialog(1);

        });

        // Converts the shown date to the payload pattern; parsing date-only text gives local
        // midnight, so the time part is always 00:00:00.000, and the Z is literal text written by
        // a formatter that uses the device's default time zone.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = null;
        try {
            date = inputFormat.parse(orderDateView.getText().toString());
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            pickDateIso = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Body for the next pick number: entity picklist, stamped with the current time and the
        // userId read above, with maxnumber 1.
        JSONObject getnumberObject=new JSONObject();
        try {
            Date currentTime2 = new Date();
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String formattedDate2 = dateFormat2.format(currentTime2);
            getnumberObject.put("entityName","picklist");
            getnumberObject.put("modifiedOn",formattedDate2);
            getnumberObject.put("modifiedBy",userId);
            getnumberObject.put("maxnumber",1);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        System.out.println("Getlatestnumber:"+getnumberObject.toString());

        try {
            // Sent with authToken, so it relies on the database read above; CreatePickCallback
            // receives the result together with this activity.
            ApiRequests.getInstance().postJsonWithToken("https://api.pickorders.example/serviceapi/api/v1/order/common/Getlatestnumber?", getnumberObject.toString(),authToken,new CreatePickCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Requests the sales reps; CreatePickSalesRepCallback receives the result together
            // with this activity.
            ApiRequests.getInstance().getSalesRep(new CreatePickSalesRepCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

            System.out.println("Getwarehouselist::");

            // The loading dialog is shown before each of the three tenant requests; calling show
            // on a dialog already showing leaves one dialog on screen.
            loadingDialog.show();

            try {
                // Active warehouses requested in a single page with a very large page size, so the
                // whole list comes back at once.
                ApiRequests.getInstance().getWithTenant("https://api.pickorders.example/serviceapi/api/v1/order/warehouse?warehousetype=0&status=Active&PageSize=1000000000&PAGE_NUMBER=1",new CreatePickOrdersCallback(this));

            } catch (IOException e) {
                e.printStackTrace();
            }

            System.out.println("pickproductstatus::");

            loadingDialog.show();
            try {
                // Option set named pickproductstatus, the statuses a single picked product can
                // take.
                ApiRequests.getInstance().getWithTenant("https://api.pickorders.example/serviceapi/api/v1/order/common/optionset?logicalname=pickproductstatus",new PlannedOrdersCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }

        System.out.println("pickstatus::");

        loadingDialog.show();
        try {
            // Option set named pickstatus, the statuses the whole pick can take.
            ApiRequests.getInstance().getWithTenant("https://api.pickorders.example/serviceapi/api/v1/order/common/optionset?logicalname=pickstatus",new ProgressDialogOwner(this));
        } catch (IOException e) {
            e.printStackTrace();
        }



        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving needs at least one picked row; an empty list only shows a message and
                // sends nothing.
                if(pickedProducts.size()!=0){

                    // The counts are fields, so they are zeroed first; otherwise a second tap
                    // would add to the totals of the first.
                    yetToPickCount=0;
                    pickedCount=0;

                    for(int o=0;o<pickedProducts.size();o++){
                        System.out.println("getSelectedstatus:"+pickedProducts.get(o).extraFour);

                        if(pickedProducts.get(o).extraFour.equals("Yet to Pick")){
                            yetToPickCount++;
                        }else if(pickedProducts.get(o).extraFour.equals("Picked")){
                            pickedCount++;
                        }
                    }

                    String finalPickStatus = "";

                    String finalCodeValue="";


                    // All rows Yet to Pick gives Yet To Start, all Picked gives Completed,
                    // anything else Inprogress; with three rows, two Picked and one Yet to Pick,
                    // neither count equals 3, so the status is Inprogress. A row whose extraFour
                    // is neither name counts toward neither total.
                    if(pickedProducts.size()==yetToPickCount){
                        System.out.println("Yet to start");
                        finalPickStatus="Yet To Start";
                    } else if (pickedProducts.size()==pickedCount) {
                        System.out.println("Completed");
                        finalPickStatus="Completed";
                    } else {
                        System.out.println("In progress");
                        finalPickStatus="Inprogress";
                    }

                    // Finds the derived status name in pickStatusValues and takes the code at the
                    // same index of pickStatusLabels; both arrays must be loaded before save, and
                    // with no match finalCodeValue stays empty and is sent empty.
                    for(int p=0;p<pickStatusValues.length();p++){

                        try {
                            System.out.println("finalpickStatus:"+finalPickStatus);
                            System.out.println(p+";"+pickStatusValues.get(p));
                            if(finalPickStatus.equals(pickStatusValues.getString(p))){
                                finalCodeValue=pickStatusLabels.getString(p);
                                break;
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }

                    JSONObject submitObject=new JSONObject();


                    try {
                        Date currentTime2 = new Date();
                        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        String formattedDate2 = dateFormat2.format(currentTime2);

                        String selectedsalesrepid;

                        // Index 0 sends emptyUuid as the assignee; any other index sends the entry
                        // of assigneeNames at that position.
                        if(selectedAssigneeIndex==0){
                            selectedsalesrepid=emptyUuid;
                        }else {
                            selectedsalesrepid=assigneeNames.get(selectedAssigneeIndex);
                        }


                        // The pick goes out with emptyUuid as its id, pickNumber as it stands,
                        // pickDateIso, the derived status code, and the warehouse id at
                        // selectedWarehouseIndex.
                        submitObject.put("id",emptyUuid);
                        submitObject.put("picknumber",pickNumber);
                        submitObject.put("pickdate",pickDateIso);
                        submitObject.put("pickdate",pickDateIso);
                        submitObject.put("pickstatus",finalCodeValue);
                        submitObject.put("assignee",selectedsalesrepid);
                        submitObject.put("warehouseid",warehouseIds.get(selectedWarehouseIndex));
                        submitObject.put("createdby",userId);
                        submitObject.put("createdon",formattedDate2);

                        JSONArray pickArray=new JSONArray();

                        // One entry per picked row, in list order: name as picklistproductid,
                        // fifth as pickid, tag as orderproductid, eleventh as quantitytopick,
                        // extraFive and extraFour as status code and name, and tenth as pickedqty.
                        for(int i=0;i< pickedProducts.size();i++){
                            JSONObject innerObject=new JSONObject();
                            innerObject.put("picklistproductid", pickedProducts.get(i).name);
                            innerObject.put("pickid", pickedProducts.get(i).fifth);
                            innerObject.put("orderproductid", pickedProducts.get(i).tag);
                            innerObject.put("quantitytopick", pickedProducts.get(i).eleventh);
                            innerObject.put("pickproductstatus", pickedProducts.get(i).extraFive);
                            innerObject.put("pickproductstatusname", pickedProducts.get(i).extraFour);
                            innerObject.put("pickedqty",  pickedProducts.get(i).tenth);
                            pickArray.put(innerObject);
                        }

                        submitObject.put("pickedproducts",pickArray);

                        System.out.println("submitObject:"+submitObject);


                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }


                    loadingDialog.show();
                    try {
                        // Posted with authToken; CreateWarehouseCallback receives the result
                        // together with this activity.
                        ApiRequests.getInstance().postJsonWithToken("https://api.pickorders.example/serviceapi/api/v1/order/pick/postpick", submitObject.toString(),authToken,new CreateWarehouseCallback(CreatePickList.this));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    app.sync.AppUtils.showMessage(view,"Please add picklist items!");
                }
            }
        });



        findViewById(R.id.fab_add).setOnClickListener(view -> {

            // Candidates are loaded per warehouse, so without selectedWarehouse the dialog does
            // not open and no request is sent.
            if (selectedWarehouse.equals("")) {
                Toast.makeText(CreatePickList.this, "Choose Warehouse!", Toast.LENGTH_SHORT).show();
            } else {

                System.out.println("Show dialog");
                AlertDialog.Builder alert = new AlertDialog.Builder(activityContext, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                View addView = getLayoutInflater().inflate(R.layout.activity_addpicklistitems, null);
                alert.setView(addView);
                AlertDialog dialog = alert.create();
                // Full-screen window with an enter animation; Back closes it, but a touch outside
                // does not.
                dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();

                // The three source lists are emptied before the customer, order and product
                // requests go out, so the popups do not show entries from an earlier opening or
                // another warehouse.
                productItems.clear();
                orderItems.clear();
                customerItems.clear();

                System.out.println("Getwarehouselist::");

                loadingDialog.show();

                try {
                    // Customers are requested for the whole tenant, while the order and product
                    // requests below are limited to the selected warehouse.
                    ApiRequests.getInstance().getWithTenant("https://api.pickorders.example/serviceapi/api/v1/order/customer?PageSize=1000000",new CreatePickListOrdersCallback(CreatePickList.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    ApiRequests.getInstance().getWithTenant("https://api.pickorders.example/serviceapi/api/v1/order/pick/getwarehouseorder?warehouseid="+warehouseIds.get(selectedWarehouseIndex),new CreatePickListOrdersHandler(CreatePickList.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    ApiRequests.getInstance().getWithTenant("https://api.pickorders.example/serviceapi/api/v1/order/pick/getwarehouseproduct?warehouseid="+warehouseIds.get(selectedWarehouseIndex),new CreatePickListWarehouseCallback(CreatePickList.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Filter ids start empty for this dialog; the search button rebuilds them from the
                // checked items anyway.
                selectedOrderIds = new JSONArray();
                selectedCustomerIds = new JSONArray();
                selectedProductIds=new JSONArray();

                AppCompatTextView Mcustomer = (AppCompatTextView) addView.findViewById(R.id.Mcustomer);
                AppCompatTextView MsalesOrder = (AppCompatTextView) addView.findViewById(R.id.MsalesOrder);
                AppCompatTextView MsalesOrderid = (AppCompatTextView) addView.findViewById(R.id.MsalesOrderid);
                AppCompatTextView Mproduct = (AppCompatTextView) addView.findViewById(R.id.Mproduct);
                CheckBox select_allbtn = addView.findViewById(R.id.chkAllSelected);

                AppCompatButton dialogclose = (AppCompatButton) addView.findViewById(R.id.btn_clear);
                AppCompatImageView searchButton = addView.findViewById(R.id.search);
                AppCompatImageView reset = addView.findViewById(R.id.reset);
                AppCompatButton savebutton = (AppCompatButton) addView.findViewById(R.id.btn_save);
                RecyclerView ry_products = (RecyclerView) addView.findViewById(R.id.ry_productslist);
                TableHolder = (AppCompatTextView) addView.findViewById(R.id.txt_no_record2);
                selectAllLayout = (RelativeLayout) addView.findViewById(R.id.selectAll_rl);

                // Earlier candidates are dropped, and the results area starts on the no-record
                // text with the select-all row hidden.
                selectedProducts.clear();

                selectAllLayout.setVisibility(View.GONE);

                TableHolder.setVisibility(View.VISIBLE);




                select_allbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets flagged on every candidate to match the checkbox and refreshes the
                        // rows through productRowAdapter; its row is hidden until results are
                        // listed, and with no candidates the loops do nothing.
                        if (select_allbtn.isChecked()) {
                            for (int i = 0; i < selectedProducts.size(); i++) {
                                selectedProducts.get(i).flagged = true;
                                productRowAdapter.notifyDataSetChanged();
                            }
                        } else {
                            for (int i = 0; i < selectedProducts.size(); i++) {
                                selectedProducts.get(i).flagged = false;
                                productRowAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

                // Clears the selected flag on whatever the three lists hold at this point.
                for(int d=0;d<customerItems.size();d++){
                    customerItems.get(d).selected=false;
                }
                for(int c=0;c<orderItems.size();c++){
                    orderItems.get(c).selected=false;
                }
                for(int p=0;p<productItems.size();p++){
                    productItems.get(p).selected=false;
                }

                // Closing the dialog discards its candidates; only rows already added to
                // pickedProducts stay.
                dialogclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reset empties the filters, clears every selection flag, the three
                        // summary texts and the candidates, then shows the no-record text; rows
                        // already in pickedProducts are not touched.
                        filteredProducts.clear();
                        filteredOrders.clear();
                        filteredCustomers.clear();

                        for(int d=0;d<customerItems.size();d++){
                            customerItems.get(d).selected=false;
                        }
                        for(int c=0;c<orderItems.size();c++){
                            orderItems.get(c).selected=false;
                        }
                        for(int p=0;p<productItems.size();p++){
                            productItems.get(p).selected=false;
                        }

                        Mcustomer.setText("");
                        MsalesOrder.setText("");
                        Mproduct.setText("");
                        selectedProducts.clear();

                        if(productRowAdapter!=null){
                            productRowAdapter.notifyDataSetChanged();
                        }

                        selectAllLayout.setVisibility(View.GONE);
                        ry_products.setVisibility(View.GONE);
                        TableHolder.setVisibility(View.VISIBLE);

                    }
                });


                savebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int productCheckedCount=0;

                        // Counts flagged candidates; with none, the dialog stays open with a toast
                        // and nothing is added.
                        for(int i=0;i<selectedProducts.size();i++){
                            if(selectedProducts.get(i).flagged==true){
                                productCheckedCount++;
                            }
                        }
                        if(productCheckedCount==0){
                            Toast.makeText(CreatePickList.this,"Please select atleast one product..!",Toast.LENGTH_SHORT).show();
                        }else {
                            dialog.dismiss();

                            hasChanges=true;

                            System.out.println("afterbuttonsave:"+hasChanges);

                            // Only flagged candidates are copied into pickedProducts; with five
                            // candidates and two flagged, two rows are added. Each new row starts
                            // with the first status name and code and carries the three status
                            // arrays as JSON text.
                            for(int r=0;r<selectedProducts.size();r++){

                                String primaryFieldId=selectedProducts.get(r).id;
                                String primaryFieldValue=selectedProducts.get(r).label;
                                String days=selectedProducts.get(r).tag;
                                String profitMargin=selectedProducts.get(r).name;
                                String bulkOrder= selectedProducts.get(r).code;
                                String customerCategory=selectedProducts.get(r).hint;
                                String minimumOrderAmt=selectedProducts.get(r).second;
                                String creditTerms=selectedProducts.get(r).third;
                                System.out.println("getCustomername:"+creditTerms);
                                String invoiceDate=selectedProducts.get(r).fourth;
                                String invoiceDueDate = selectedProducts.get(r).tenth;
                                String paymentterm = selectedProducts.get(r).twelfth;
                                String paymentMode = selectedProducts.get(r).thirteenth;
                                String usdPerUnit= selectedProducts.get(r).ninth;
                                String quantity=selectedProducts.get(r).eleventh;
                                boolean returs= selectedProducts.get(r).enabled;
                                if(selectedProducts.get(r).flagged==true){
                                    try {
                                        String statusValues = statusValueArray.toString();
                                        String statusCodes = statusCodeArray.toString();
                                        String statusExtras = statusExtraArray.toString();
                                        // These reads throw when their array is empty, as does the
                                        // statusExtraArray read below, so each status array needs
                                        // at least one entry before items can be added.
                                        String firstStatusValue = statusValueArray.getString(0);
                                        String firstStatusCode = statusCodeArray.getString(0);
                                        statusExtraArray.getString(0);
                                        pickedProducts.add(new DetailRecord(primaryFieldId,primaryFieldValue,days,profitMargin,bulkOrder,customerCategory,minimumOrderAmt,creditTerms,invoiceDate,invoiceDueDate,paymentterm,paymentMode,usdPerUnit,quantity,returs,statusValues,statusCodes,statusExtras,firstStatusValue,firstStatusCode,false,false,""));

                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }

                            // These toggles act on the dialog just dismissed; pickItemsAdapter
                            // then refreshes the main list so the new rows appear.
                            if( selectedProducts.size()==0){
                                ry_products.setVisibility(View.GONE);
                                TableHolder.setVisibility(View.VISIBLE);
                                selectAllLayout.setVisibility(View.GONE);
                            }else {
                                ry_products.setVisibility(View.VISIBLE);
                                TableHolder.setVisibility(View.GONE);
                                selectAllLayout.setVisibility(View.VISIBLE);
                            }
                            System.out.println("JSON ARRAY:"+statusValueArray);
                            System.out.println("JSON ARRAY:"+statusCodeArray);

                            pickItemsAdapter.notifyDataSetChanged();


                        }
                    }
                });

                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                      // The three id arrays are rebuilt on every search, so ids from an earlier
                      // search do not carry over.
                      selectedCustomerIds = new JSONArray();
                      selectedOrderIds = new JSONArray();
                      selectedProductIds=new JSONArray();

                        // Selected ids come from the full lists, so a checked item hidden by a search is kept
                        if (filteredCustomers.size() == 0) {
                            for (int i = 0; i < customerItems.size(); i++) {
                                if (customerItems.get(i).selected) {
                                    selectedCustomerIds.put(customerItems.get(i).id);
                                }
                            }
                        } else {
                            for (int i = 0; i < customerItems.size(); i++) {
                                if (customerItems.get(i).selected) {
                                    selectedCustomerIds.put(customerItems.get(i).id);
                                }
                            }
                        }

                        if (filteredOrders.size() == 0) {
                            for (int i = 0; i < orderItems.size(); i++) {
                                if (orderItems.get(i).selected) {
                                    selectedOrderIds.put(orderItems.get(i).id);
                                }
                            }
                        } else {
                            for (int i = 0; i < orderItems.size(); i++) {
                                if (orderItems.get(i).selected) {
                                    selectedOrderIds.put(orderItems.get(i).id);
                                }
                            }
                        }

                        if (filteredProducts.size() == 0) {
                            for (int i = 0; i < productItems.size(); i++) {
                                if (productItems.get(i).selected) {
                                    selectedProductIds.put(productItems.get(i).id);
                                }
                            }
                        } else {
                            for (int i = 0; i < productItems.size(); i++) {
                                if (productItems.get(i).selected) {
                                    selectedProductIds.put(productItems.get(i).id);
                                }
                            }
                        }

                        // At least one customer, order or product must be checked; otherwise only
                        // a message is shown and no request is sent.
                        if (selectedOrderIds.length() == 0 && selectedCustomerIds.length() == 0 && selectedProductIds.length() == 0) {
                            app.sync.AppUtils.showMessage(v, "Please select atleast one filter!");
                        } else {

                            System.out.println("Selected Order:" + selectedOrderIds.toString());
                            System.out.println("Selected customer:" + selectedCustomerIds.toString());
                            System.out.println("Selected Product:" + selectedProductIds.toString());

                            // The three id arrays go out with the warehouse id at
                            // selectedWarehouseIndex, and pageNumber and pageSize are both 0.
                            JSONObject postOrderFileteredValue = new JSONObject();
                            try {
                                postOrderFileteredValue.put("customerids", selectedCustomerIds);
                                postOrderFileteredValue.put("productids", selectedProductIds);
                                postOrderFileteredValue.put("orderids", selectedOrderIds);
                                postOrderFileteredValue.put("warehouseid",warehouseIds.get(selectedWarehouseIndex));
                                postOrderFileteredValue.put("pageNumber", 0);
                                postOrderFileteredValue.put("pageSize", 0);

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                            System.out.println("postobject:" + postOrderFileteredValue);

                            loadingDialog.show();

                            try {
                                // Both outcomes are overridden here; every UI step is wrapped in
                                // runOnUiThread, so these overrides may run on any thread.
                                ApiRequests.getInstance().postJsonWithToken("https://api.pickorders.example/serviceapi/api/v1/order/pick/getpickproduct", postOrderFileteredValue.toString(), authToken, new CreatePickResponseCallback(CreatePickList.this, ry_products, select_allbtn) {
                                    @Override
                                    public void onFailure(IOException e) {
                                        runOnUiThread(new DismissPickDialogRunnable(this));
                                    }

                                    @Override
                                    public void onResponse(HttpResponse response) throws IOException {
                                        if (response.isSuccessful()) {
                                            runOnUiThread(new DismissPickProgressTask(this));


                                            // The body is read once as text and parsed; a JSON
                                            // error is printed and the results list is not set up.
                                            String respBody = response.body.string();
                                            System.out.println("getpickproduct:" + respBody);
                                            try {
                                                JSONObject obj = new JSONObject(respBody);
                                                JSONObject data = obj.getJSONObject("data");

                                                // A new list replaces selectedProducts, so earlier
                                                // candidates and their flags are dropped; the
                                                // select-all and save listeners read the field each
                                                // time and see the new list.
                                                selectedProducts = new ArrayList<DetailRecord>();

                                                JSONArray productResponse = data.getJSONArray("getOrderProductResponses");
                                                for (int i = 0; i < productResponse.length(); i++) {
                                                    JSONObject object = productResponse.getJSONObject(i);
                                                    String productid = object.getString("productid");
                                                    String productname = object.getString("productname");
                                                    String productimage = object.getString("productimage");
                                                    String orderid = object.getString("orderid");
                                                    String orderproductid = object.getString("orderproductid");
                                                    String ordernumber = object.getString("ordernumber");
                                                    String customerid = object.getString("customerid");
                                                    String customername = object.getString("customername");
                                                    String orderedquantity = object.getString("orderedquantity");
                                                    String quantitytopick = object.getString("quantitytopick");
                                                    String pickedquantity = object.getString("pickedquantity");
                                                    String warehouseid = object.getString("warehouseid");
                                                    String createdon = object.getString("createdon");

                                                    // A product is skipped when a picked row already has
                                                    // its order number in fourth and its product name in
                                                    // code; a second search returning an order line
                                                    // already added does not list it again.
                                                    boolean isFound = false;

                                                    for (int j = 0; j < pickedProducts.size(); j++) {
                                                        if (pickedProducts.get(j).fourth.equals(ordernumber) && pickedProducts.get(j).code.equals(productname)) {
                                                            isFound = true;
                                                            break;
                                                        }
                                                    }
                                                    if (!isFound) {

                                                        selectedProducts.add(new DetailRecord(productid, productname, productimage, orderid, orderproductid, ordernumber, customerid, customername, orderedquantity, quantitytopick, pickedquantity, warehouseid));


                                                    }
                                                }
                                                // Results are set up on the UI thread only after the
                                                // whole response array has been read.
                                                runOnUiThread(new CreatePickListRecyclerSetup(this));


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            // An unsuccessful response goes to ServerErrorRunnable
                                            // on the UI thread, and no candidates are listed.
                                            runOnUiThread(new ServerErrorRunnable(this, response));

                                        }
                                    }
                                });
                            } catch (IOException e) {

                                e.printStackTrace();


                            }

                        }

                    }
                });

                // popup - SalesOrder
                MsalesOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds a new full-screen dialog and a new orderAdapter over the
                        // full orderItems list; check state survives because it lives in each
                        // item's selected flag.
                        Dialog selectDialog = new Dialog(activityContext, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                        selectDialog.setContentView(R.layout.miltiselect_main_wms);
                        selectDialog.setTitle("");
                        System.out.println("Order selected !!!!!!!!!!!!!!!!" + orderItems.size());
                        selectDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        RecyclerView recyclerView = (RecyclerView) selectDialog.findViewById(R.id.recycler_view);
                        AppCompatButton cancelBtn = (AppCompatButton) selectDialog.findViewById(R.id.btn_cancel);
                        AppCompatButton saveBtn = (AppCompatButton) selectDialog.findViewById(R.id.btn_save);
                        AppCompatTextView selectAllText = (AppCompatTextView) selectDialog.findViewById(R.id.selectallTV);
                        AppCompatTextView clearText = (AppCompatTextView) selectDialog.findViewById(R.id.clearTV);
                        AppCompatButton addBtn = (AppCompatButton) selectDialog.findViewById(R.id.btn_add);
                        SearchView searchView = (SearchView) selectDialog.findViewById(R.id.search_product);
                        AppCompatEditText searchText = (AppCompatEditText) selectDialog.findViewById(R.id.searchtext);
                        AppCompatTextView noDataText = (AppCompatTextView) selectDialog.findViewById(R.id.nodata);
                        searchText.setText("Choose Sales Order");
                        searchView.setQueryHint("Enter Sales Order");
                        selectDialog.show();
                        // Emptying filteredOrders makes the popup start unfiltered, matching the
                        // new adapter over the full list.
                        filteredOrders.clear();
                        selectAllText.setOnClickListener(new SelectAllOrdersClickListener(CreatePickList.this));
                        clearText.setOnClickListener(new ClearCheckedItemsClickListener(CreatePickList.this));
                        cancelBtn.setOnClickListener(new DialogDismissClickListener(selectDialog));
                        addBtn.setOnClickListener(new CreatePickListConfirmClickListener(CreatePickList.this, selectDialog, MsalesOrder));
                        recyclerView.removeAllViews();
                        orderAdapter = new MultiSelectAdapter(orderItems, noDataText, recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        recyclerView.addItemDecoration(new ItemSpacingDecoration(CreatePickList.this));
                        recyclerView.setAdapter(orderAdapter);
                        searchView.setOnQueryTextListener(new PickListSearchListener(CreatePickList.this));
                        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CreatePickList.this, recyclerView, new PickListCheckBinder(CreatePickList.this)));
                    }
                });

                // popup - Product
                Mproduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Product popup, set up like the sales order popup but over productItems
                        // with productAdapter and its own listeners.
                        Dialog selectDialog = new Dialog(activityContext, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                        selectDialog.setContentView(R.layout.miltiselect_main_wms);
                        selectDialog.setTitle("");
                        // Emptying filteredProducts makes the popup start unfiltered, matching the
                        // new adapter over the full product list.
                        filteredProducts.clear();
                        selectDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        RecyclerView recyclerView = (RecyclerView) selectDialog.findViewById(R.id.recycler_view);
                        AppCompatButton cancelBtn = (AppCompatButton) selectDialog.findViewById(R.id.btn_cancel);
                        AppCompatButton saveBtn = (AppCompatButton) selectDialog.findViewById(R.id.btn_save);
                        AppCompatTextView selectAllText = (AppCompatTextView) selectDialog.findViewById(R.id.selectallTV);
                        AppCompatTextView clearText = (AppCompatTextView) selectDialog.findViewById(R.id.clearTV);
                        AppCompatButton addBtn = (AppCompatButton) selectDialog.findViewById(R.id.btn_add);
                        SearchView searchView = (SearchView) selectDialog.findViewById(R.id.search_product);
                        AppCompatEditText searchText = (AppCompatEditText) selectDialog.findViewById(R.id.searchtext);
                        AppCompatTextView noDataText = (AppCompatTextView) selectDialog.findViewById(R.id.nodata);
                        searchView.setQueryHint("Enter Product Name");
                        selectDialog.show();
                        selectAllText.setOnClickListener(new SelectAllClickListener(CreatePickList.this));
                        clearText.setOnClickListener(new DeselectAllClickListener(CreatePickList.this));
                        cancelBtn.setOnClickListener(new DismissDialogClickListener(selectDialog));
                        addBtn.setOnClickListener(new PickListSelectionConfirmClickListener(CreatePickList.this, selectDialog, Mproduct));
                        System.out.println("wp count:" + productItems.size());
                        recyclerView.removeAllViews();
                        productAdapter = new MultiSelectAdapter(productItems, noDataText, recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        recyclerView.addItemDecoration(new ItemSpacingDecoration(CreatePickList.this));
                        recyclerView.setAdapter(productAdapter);
                        searchView.setOnQueryTextListener(new PickListSearchQueryListener(CreatePickList.this));
                        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CreatePickList.this, recyclerView, new CreatePickItemCheckBinder(CreatePickList.this)));
                    }
                });

                // popup - customerName
                Mcustomer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Customer popup, with its listeners written inline; like the others it
                        // rebuilds the dialog and adapter on each tap, and its check state lives
                        // in the items.
                        Dialog selectDialog = new Dialog(activityContext, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                        selectDialog.setContentView(R.layout.miltiselect_main_wms);
                        selectDialog.setTitle("");
                        selectDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        RecyclerView recyclerView = (RecyclerView) selectDialog.findViewById(R.id.recycler_view);
                        AppCompatButton cancelBtn = (AppCompatButton) selectDialog.findViewById(R.id.btn_cancel);
                        AppCompatTextView selectAllText = (AppCompatTextView) selectDialog.findViewById(R.id.selectallTV);
                        AppCompatTextView clearText = (AppCompatTextView) selectDialog.findViewById(R.id.clearTV);
                        System.out.println("Item pick customerlist:" + customerItems.size());
                        filteredCustomers.clear();
                        AppCompatButton addBtn = (AppCompatButton) selectDialog.findViewById(R.id.btn_add);
                        SearchView searchView = (SearchView) selectDialog.findViewById(R.id.search_product);
                        AppCompatEditText searchText = (AppCompatEditText) selectDialog.findViewById(R.id.searchtext);
                        AppCompatTextView noDataText = (AppCompatTextView) selectDialog.findViewById(R.id.nodata);
                        searchView.setQueryHint("Enter Customer Name");
                        selectDialog.show();

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectDialog.dismiss();
                            }
                        });

                        selectAllText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty filteredCustomers means no search is applied, so every
                                // customer is checked; otherwise only the filtered ones are. The
                                // filtered list holds the same objects as customerItems, so the id
                                // match below reaches items already set. A search with no matches
                                // also leaves the list empty, so select-all then checks every
                                // customer.
                                if (filteredCustomers.size() == 0) {
                                    for (int i = 0; i < customerItems.size(); i++) {
                                        customerItems.get(i).selected = true;
                                    }
                                } else {
                                    for (int i = 0; i < filteredCustomers.size(); i++) {
                                        filteredCustomers.get(i).selected = true;
                                    }
                                    for (int i = 0; i < filteredCustomers.size(); i++) {
                                        if (filteredCustomers.get(i).selected) {
                                            for (int j = 0; j < customerItems.size(); j++) {
                                                if (customerItems.get(j).id.equals(filteredCustomers.get(i).id)) {
                                                    customerItems.get(j).selected = true;
                                                }
                                            }
                                        }
                                    }
                                }
                                customerAdapter.notifyDataSetChanged();
                            }
                        });

                        clearText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Mirror of select-all: with no filter every customer is
                                // unchecked, otherwise only the filtered ones, again reaching the
                                // full list by id.
                                if (filteredCustomers.size() == 0) {
                                    for (int i = 0; i < customerItems.size(); i++) {
                                        customerItems.get(i).selected = false;
                                    }
                                } else {
                                    for (int i = 0; i < filteredCustomers.size(); i++) {
                                        filteredCustomers.get(i).selected = false;
                                    }
                                    for (int i = 0; i < filteredCustomers.size(); i++) {
                                        if (!filteredCustomers.get(i).selected) {
                                            for (int j = 0; j < customerItems.size(); j++) {
                                                if (customerItems.get(j).id.equals(filteredCustomers.get(i).id)) {
                                                    customerItems.get(j).selected = false;
                                                }
                                            }
                                        }
                                    }
                                }
                                customerAdapter.notifyDataSetChanged();
                            }
                        });

                        addBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ids are rebuilt from the list on screen, so while a filter is
                                // applied only checked filtered customers are collected; the
                                // search later rebuilds the ids from the full list.
                                selectedCustomerIds = new JSONArray();
                                String selectedText = "";
                                int checkedCount;
                                if (filteredCustomers.size() == 0) {
                                    checkedCount = 0;
                                    for (int i = 0; i < customerItems.size(); i++) {
                                        if (customerItems.get(i).selected) {
                                            checkedCount++;
                                            selectedCustomerIds.put(customerItems.get(i).id);
                                        }
                                    }
                                    System.out.println("Countforchecked:" + checkedCount);
                                    // With nothing checked a toast shows and the dialog stays
                                    // open, but the summary text below is still rewritten, here to
                                    // an empty string.
                                    if (checkedCount == 0) {
                                        Toast.makeText(activityContext, "Add Items", Toast.LENGTH_SHORT).show();
                                    } else {
                                        selectDialog.dismiss();
                                        filteredCustomers.clear();
                                    }
                                    // Up to two names are shown, otherwise only the count
                                    if (checkedCount < 3) {
                                        // Joins the names of the checked customers in list order;
                                        // for two checked customers named P and Q the text is P,Q.
                                        for (int i = 0; i < customerItems.size(); i++) {
                                            if (customerItems.get(i).selected) {
                                                selectedText = selectedText.length() == 0 ? customerItems.get(i).name
                                                        : selectedText + "," + customerItems.get(i).name;
                                            }
                                        }
                                        Mcustomer.setText(selectedText);
                                    } else {
                                        // Three or more checked customers show only the count, so
                                        // three show as 3 Selected.
                                        Mcustomer.setText(checkedCount + " Selected");
                                    }
                                } else {
                                    checkedCount = 0;
                                    for (int i = 0; i < filteredCustomers.size(); i++) {
                                        if (filteredCustomers.get(i).selected) {
                                            checkedCount++;
                                            selectedCustomerIds.put(filteredCustomers.get(i).id);
                                        }
                                    }
                                    System.out.println("Countforchecked:" + checkedCount);
                                    if (checkedCount == 0) {
                                        Toast.makeText(activityContext, "Add Items", Toast.LENGTH_SHORT).show();
                                    } else {
                                        selectDialog.dismiss();
                                    }
                                    if (checkedCount < 3) {
                                        for (int i = 0; i < filteredCustomers.size(); i++) {
                                            if (filteredCustomers.get(i).selected) {
                                                selectedText = selectedText.length() == 0 ? filteredCustomers.get(i).name
                                                        : selectedText + "," + filteredCustomers.get(i).name;
                                            }
                                        }
                                        Mcustomer.setText(selectedText);
                                    } else {
                                        Mcustomer.setText(checkedCount + " Selected");
                                    }
                                }
                                System.out.println("overall selected:" + checkedCount);
                            }
                        });

                        recyclerView.removeAllViews();
                        // A fresh adapter over the full customerItems; filterCustomerItems later
                        // hands it filtered lists through setItems.
                        customerAdapter = new MultiSelectAdapter(customerItems, noDataText, recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        recyclerView.addItemDecoration(new ItemSpacingDecoration(CreatePickList.this));
                        recyclerView.setAdapter(customerAdapter);

                        // Typing and submitting both refilter, so the list follows each keystroke.
                        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextChange(String query) {
                                filterCustomerItems(CreatePickList.this, query);
                                return true;
                            }

                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                filterCustomerItems(CreatePickList.this, query);
                                return true;
                            }
                        });

                        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CreatePickList.this, recyclerView, new RowBinder() {
                            @Override
                            public void onItemClick(View row, int position) {
                                // The checkbox listener is set when its row is clicked; position
                                // indexes filteredCustomers while a filter is applied and
                                // customerItems otherwise.
                                row.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SuppressLint("NotifyDataSetChanged")
                                    public void onClick(View v) {
                                        boolean checked = ((CheckBox) v).isChecked();
                                        int size = filteredCustomers.size();
                                        // With a filter, the clicked filtered item is updated and
                                        // the change is mirrored into customerItems by id;
                                        // unchecking the second filtered customer clears that
                                        // customer in the full list.
                                        if (size > 0) {
                                            if (!checked) {
                                                filteredCustomers.get(position).selected = false;
                                                for (int i = 0; i < filteredCustomers.size(); i++) {
                                                    boolean selected = filteredCustomers.get(i).selected;
                                                }
                                                filteredCustomers.size();
                                                filteredCustomers.size();
                                                // Unchecking clears, in the full list, each
                                                // customer unchecked in the filter.
                                                for (int i = 0; i < filteredCustomers.size(); i++) {
                                                    if (!filteredCustomers.get(i).selected) {
                                                        for (int j = 0; j < customerItems.size(); j++) {
                                                            if (filteredCustomers.get(i).id.equals(customerItems.get(j).id)) {
                                                                customerItems.get(j).selected = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                filteredCustomers.get(position).selected = true;
                                                for (int i = 0; i < filteredCustomers.size(); i++) {
                                                    boolean selected = filteredCustomers.get(i).selected;
                                                }
                                                filteredCustomers.size();
                                                for (int i = 0; i < filteredCustomers.size(); i++) {
                                                    if (filteredCustomers.get(i).selected) {
                                                        for (int j = 0; j < customerItems.size(); j++) {
                                                            if (filteredCustomers.get(i).id.equals(customerItems.get(j).id)) {
                                                                customerItems.get(j).selected = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Without a filter, position points straight into
                                            // customerItems, so only that item's flag changes.
                                            if (!checked) {
                                                customerItems.get(position).selected = false;
                                                for (int i = 0; i < customerItems.size(); i++) {
                                                    boolean selected = customerItems.get(i).selected;
                                                }
                                                customerItems.size();
                                            } else {
                                                customerItems.get(position).selected = true;
                                                for (int i = 0; i < customerItems.size(); i++) {
                                                    boolean selected = customerItems.get(i).selected;
                                                }
                                            }
                                            customerItems.size();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onLongItemClick() { }
                        }));
                    }
                });

            }

        });

    }

    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog
            .OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The month arrives zero-based, so month 2 is shown as 3; day and month are not
            // padded, but MM/dd/yyyy still parses them because slashes separate the numeric
            // fields.
            orderDateView.setText((month + 1) + "/" + day + "/" + year);
            DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
            // A new date counts as an unsaved change, so the complete button will ask before
            // leaving.
            hasChanges=true;
            System.out.println("aftertimeset:"+hasChanges);
            try {
                Date date = inputFormat.parse(orderDateView.getText().toString());
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String orderCreatedDateIso = outputFormat.format(date);
                CreatePickList.this.pickDateIso=orderCreatedDateIso;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public final Dialog onCreateDialog(int id) {
        // Only id 1, the one the date field passes to showDialog, builds a dialog; every other id
        // returns null.
        if (id == 1) {
            // set min date
            Calendar minDate = Calendar.getInstance();
            minDate.add(Calendar.MONTH, 2);
            DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, pickYear,
                    pickMonth, pickDay);
            // The earliest selectable moment is one second before now, so past days are blocked
            // while today stays selectable.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            return dialog;
        } else {
            return null;
        }

    }
    /**
     * Case-insensitive substring match on the trimmed item name; the keyword is lowercased but not
     * trimmed. Keyword ac keeps North Acres but not Lakeview, and an empty keyword matches every
     * item, so the filtered list becomes a full copy that counts as an applied filter.
     */
    public static void filterCustomerItems(CreatePickList createPickList, String keyword) {

        // The filtered list is replaced, not cleared, so anything still holding the previous list
        // keeps its contents.
        createPickList.filteredCustomers = new ArrayList<>();

        int matchedCount=0;

        for (CustomerItem item : createPickList.customerItems) {
            System.out.println("Item change:"+item.name.toLowerCase());
            if (item.name.toLowerCase().trim().contains(keyword.toLowerCase())) {
                createPickList.filteredCustomers.add(item);
                matchedCount++;
            }
        }

        System.out.println("filteredlist:"+createPickList.filteredCustomers);

        if (createPickList.filteredCustomers.isEmpty()) {
            createPickList.filteredCustomers.clear();
        } else {
            System.out.println("matchedcount:"+matchedCount);
        }

        // customerAdapter must already exist, which holds while the customer popup is open, since
        // it sets the adapter before registering this filter.
        createPickList.customerAdapter.setItems(createPickList.filteredCustomers);
        createPickList.customerAdapter.notifyDataSetChanged();
    }

    /**
     * Same matching as filterCustomerItems, applied to productItems; with no matches
     * filteredProducts is empty, which elsewhere means no filter.
     */
    public static void filterProductItems(CreatePickList createPickList, String keyword) {

        createPickList.filteredProducts = new ArrayList<>();

        int matchedCount=0;

        for (CustomerItem item : createPickList.productItems) {
            System.out.println("Item change:"+item.name.toLowerCase());
            if (item.name.toLowerCase().trim().contains(keyword.toLowerCase())) {
                createPickList.filteredProducts.add(item);
                matchedCount++;
            }
        }

        System.out.println("filteredlist:"+createPickList.filteredProducts);

        if (createPickList.filteredProducts.isEmpty()) {
            createPickList.filteredProducts.clear();
        } else {
            System.out.println("matchedcount:"+matchedCount);
        }

        // productAdapter must already exist, so this is only usable after the product popup has
        // created it.
        createPickList.productAdapter.setItems(createPickList.filteredProducts);
        createPickList.productAdapter.notifyDataSetChanged();
    }

    /**
     * Same matching as filterCustomerItems, applied to orderItems; with no matches filteredOrders
     * is empty, which elsewhere means no filter.
     */
    public static void filterOrderItems(CreatePickList createPickList, String keyword) {

        createPickList.filteredOrders = new ArrayList<>();

        int matchedCount=0;

        for (CustomerItem item : createPickList.orderItems) {
            System.out.println("Item change:"+item.name.toLowerCase());
            if (item.name.toLowerCase().trim().contains(keyword.toLowerCase())) {
                createPickList.filteredOrders.add(item);
                matchedCount++;
            }
        }

        System.out.println("filteredlist:"+createPickList.filteredOrders);

        if (createPickList.filteredOrders.isEmpty()) {
            createPickList.filteredOrders.clear();
        } else {
            System.out.println("matchedcount:"+matchedCount);
        }

        // orderAdapter must already exist, so this is only usable after the sales order popup has
        // created it.
        createPickList.orderAdapter.setItems(createPickList.filteredOrders);
        createPickList.orderAdapter.notifyDataSetChanged();
    }

}
