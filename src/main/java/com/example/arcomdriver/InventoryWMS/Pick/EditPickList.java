/*
 * Runs the screen for editing an existing pick list. On start it reads the signed-in user's id and
 * token from the local database and sends requests for assignees, warehouses and product-status
 * options. The main list shows the pick rows held in pickedProducts, and each row's status spinner
 * and delete button change that list directly. An add dialog builds customer, order and product
 * filters, posts them to fetch matching order products, and appends the ones the user flags as new
 * rows. Save works out an overall status from the row statuses, builds one JSON update holding the
 * rows and the ids of deleted rows, and posts it. The public fields are the state all these
 * listeners share, and several handler classes are built with this activity.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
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

import app.adapter.PickItemsAdapter;
import app.database.DatabaseHelper;
import app.model.DetailRecord;
import app.model.CustomerItem;
import multiselect.MultiSelectAdapter;
import app.pick.EditPickDeselectAllOrdersClickListener;
import app.pick.EditPickDeselectAllProductsClickListener;
import app.pick.CancelOrderSelectionClickListener;
import app.pick.CancelProductSelectionClickListener;
import app.pick.ConfirmSelectionClickListener;
import app.pick.EditPickListLoadHandler;
import app.pick.EditPickListOptionsCallback;
import app.pick.EditPickListProductSearch;
import app.pick.EditPickListSalesRepHandler;
import app.pick.EditPickListSaveHandler;
import app.pick.EditPickListWarehouseHandler;
import app.pick.PickSearchListener;
import app.pick.EditPickSelectAllOrdersClickListener;
import app.pick.EditPickSelectAllProductsClickListener;
import app.pick.SelectionConfirmClickListener;
import app.pick.WarehouseOrdersCallback;
import app.pick.WarehouseProductsCallback;
import app.adapter.PickedProductsAdapter;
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

/**
 * Uses the inherited contentLayout, toolbar, titleText and addButton without declaring them. Its
 * state lives in public fields that the click listeners, the network callbacks and the static
 * filter methods below read and write.
 */
public class EditPickList extends BaseActivity {
    /**
     * The select-all row of the add dialog. It is looked up again each time the dialog opens and
     * is shown only while a search has returned at least one product.
     */
    public RelativeLayout selectAllLayout;

    public RecyclerView itemsRecyclerView;
    /**
     * Built anew after every successful search. It stays null until the first search, so the reset
     * button checks it before notifying.
     */
    public PickItemsAdapter itemsAdapter;
    /**
     * Wraps pickedProducts itself rather than a copy, so rows added or removed in place appear
     * after notifyDataSetChanged.
     */
    public PickedProductsAdapter pickAdapter;
    /**
     * The add button reads selectedWarehouse and refuses to open the dialog while it still holds
     * its initial value.
     */
    public String selectedWarehouse="", selectedWarehouseId="";

    /**
     * These filter id lists are replaced whenever the add dialog opens and again when the search
     * button runs. The search rebuilds them from the master lists before posting, so the picker
     * dialogs' own confirm buttons do not decide what is sent.
     */
    public JSONArray selectedProductIds;
    public JSONArray selectedCustomerIds;
    public JSONArray selectedOrderIds;

    /**
     * Both are changed only by the row delete button, and only for rows whose hidden flag is set.
     * Save sends them as "isdeleted" and "deletedpickproducts".
     */
    public boolean isDeleted=false;
    public JSONArray deletedProducts = new JSONArray();
    public String pickNumber="",pickListId="";

    /**
     * statusNames and statusCodes are indexed by a row spinner's position. Save looks up
     * statusValues and statusIds together, matching a label in one to the code at the same index
     * in the other. Only the first element of statusLabels is read. All of them must be non-null
     * before a row status changes, products are added, or save runs.
     */
    public JSONArray statusNames, statusCodes, statusValues,statusLabels,statusExtras,statusIds;
    /**
     * Starting date for the date picker, set to today in onCreate. The date listener does not
     * update these fields.
     */
    public int pickYear, pickMonth, pickDay;
    public AppCompatTextView orderDateText,pickListText;
    public AppCompatSpinner assigneeSpinner,warehouseSpinner;
    /**
     * Parallel to the assignee spinner entries. Save treats index 0 as "no specific assignee" and
     * sends defaultAssigneeId instead of an entry from these lists.
     */
    public ArrayList<String> assigneeNames=new ArrayList<>();
    public ArrayList<String> assigneeIds=new ArrayList<>();
    /**
     * Refers to the same list object as assigneeIds, so an id added through either name appears in
     * both.
     */
    public ArrayList<String> userIds=assigneeIds;
    public ArrayList<String> unusedNames=new ArrayList<>();
    public ArrayList<String> unusedNames2=new ArrayList<>();
    public ArrayList<String> warehouseNames;
    public ArrayList<String> warehouseIds;
    public ArrayList<String> productNamesList=new ArrayList<>();
    public ArrayList<String> orderNames=new ArrayList<>();
    public ArrayList<String> customerNames=new ArrayList<>();

    public ArrayList<androidx.appcompat.widget.SpinnerEntry> unusedItems1=new ArrayList<>(),unusedItems=new ArrayList<>(),unusedItems3=new ArrayList<>();
    /**
     * Customer entries for the customer picker. customerItems is the filtered view the search box
     * produces. It holds the same CustomerItem objects, and when it is empty the picker treats the
     * list as unfiltered.
     */
    public final ArrayList<CustomerItem> popupItems=new ArrayList<>();
    public ArrayList<CustomerItem> customerItems=new ArrayList<>();
    /**
     * Master lists of orders and products for the two other pickers. filteredOrdersList and
     * filteredProducts are their filtered views, made by filterOrders and filterProducts.
     */
    public final ArrayList<CustomerItem> orderItems=new ArrayList<>();
    public final ArrayList<CustomerItem> unusedItems2=new ArrayList<>();
    public final ArrayList<CustomerItem> productItems=new ArrayList<>();
    public ArrayList<CustomerItem> filteredOrdersList=new ArrayList<>(),filteredProducts=new ArrayList<>();
    /**
     * selectedProducts holds the results of the latest search in the add dialog and is replaced
     * whole on each response. pickedProducts holds the rows of the pick list being edited, and
     * save sends them.
     */
    public ArrayList<DetailRecord> selectedProducts=new ArrayList<>();
    public final ArrayList<DetailRecord> pickedProducts =new ArrayList<>();
    /**
     * A new adapter is created each time the matching picker dialog opens. The static filter
     * methods below need it to be non-null.
     */
    public MultiSelectAdapter customerAdapter,orderAdapter,productAdapter;

    /**
     * Always this activity, kept so anonymous listeners can pass it where a Context or dialog
     * owner is needed.
     */
    public EditPickList activity;
    public int selectedAssigneeIndex,selectedWarehouseIndex;

    public static final int NO_VALUE=0;
    /**
     * Set by choosing a date and by adding products from the dialog. While it is false the close
     * button exits without asking, and deleting a row alone does not set it.
     */
    public boolean dateChanged=false;

    /**
     * Filled from the first row of the local user table. The token is sent with the search and
     * save posts.
     */
    public String authToken="";
    public String userId="";

    public AppCompatButton saveButton;
    public AppCompatTextView noRecordText;
    public String pickDate="";
    /**
     * Recounted from zero on every save, so their values describe only the latest save attempt.
     */
    public int yetToPickCount=0,pickedCount=0;
    public AlertDialog loadingDialog;

    /**
     * pickId is read from the launching intent. pickDetail and pickExtra are declared here with no
     * assignment in this file.
     */
    public String pickId="",pickDetail="",pickExtra="";
    /**
     * Sent as the assignee when the first entry of the assignee spinner is selected.
     */
    public final String defaultAssigneeId="00000000-0000-0000-0000-000000000000";
    /** Lists the list callbacks fill besides the multi-select items; the screen reads none of them. */
    public ArrayList<androidx.appcompat.widget.SpinnerEntry> customerOptions, orderSpinnerItems, productSpinnerItems;
    public ArrayList<String> orderNumbers, orderIds, productNames, productIds;

    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called first, as Android requires. The inherited views used below are touched only after
        // this call.
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added at index 0, so it sits before any child
        // contentLayout already has.
        View contentView = inflater.inflate(R.layout.activity_createpick, null, false);

        contentLayout.addView(contentView, 0);

        // The navigation icon is cleared and the action bar title set to null, so only titleText
        // shows the screen name.
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        titleText.setText("Edit Pick");

        // The inherited add button is used here as a close button. It finishes the screen at once,
        // without the unsaved-changes prompt that btnDraftComplete gives.
        addButton.setVisibility(View.VISIBLE);
        Intent i=getIntent();
        Bundle args=i.getExtras();
        // The launching intent must carry extras with a "pickid" string. getExtras returns null
        // when there are none, and this line would then throw.
        pickId=args.getString("pickid");


        // One loading dialog is built here and reused. It is not cancelable, so only the network
        // callbacks that dismiss it can take it away.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        final LayoutInflater factory = getLayoutInflater();
        AlertDialog.Builder b = builder;
        b.setCancelable(false);
        b.setView(factory.inflate(
                R.layout.layout_avi, null));
        loadingDialog = builder.create();

        activity=this;

        AppUtils.savePreference(this, "aggregateid", "");
        orderDateText=findViewById(R.id.et_orderDate);
        assigneeSpinner=findViewById(R.id.sp_assingee);
        warehouseSpinner=findViewById(R.id.spWarehouse);
        itemsRecyclerView=findViewById(R.id.rc_ItemsList);
        saveButton=findViewById(R.id.Btn_savePickorder);

        AppCompatTextView tests=(AppCompatTextView)findViewById(R.id.tests);
        pickListText=(AppCompatTextView)findViewById(R.id.picklist);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        AppCompatButton btnDraftComplete=findViewById(R.id.btn_draftComplete);
        // Closes the screen. If a date was chosen or products were added, it first asks for
        // confirmation.
        btnDraftComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dateChanged == false){
                    finish();
                }else {

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(EditPickList.this);
                    View dialogView = getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);


                    final AlertDialog.Builder p = builder1;
                    p.setView(dialogView);
                    p.setCancelable(false);
                    // All three controls dismiss the dialog that the helper returns, but only the
                    // OK button also finishes the activity.
                    final AlertDialog dialog2 = androidx.activity.ScreenUtils.showDialog(builder1, false);
                    AppCompatImageView closeImg = (AppCompatImageView) dialogView.findViewById(R.id.close_img);
                    AppCompatButton ok = (AppCompatButton) dialogView.findViewById(R.id.btn_ok);
                    AppCompatButton cancel = (AppCompatButton) dialogView.findViewById(R.id.btn_cancel);
                    AppCompatTextView can_subtitle = (AppCompatTextView) dialogView.findViewById(R.id.can_subtitle);
                    AppCompatTextView popup_title = (AppCompatTextView) dialogView.findViewById(R.id.popup_title);
                    ok.setText("Close");
                    popup_title.setText("Close Without Saving Confirmation");
                    can_subtitle.setText("Are you sure you want to close this picklist without saving? \nNote:All information will be lost");
                    closeImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog2.dismiss();
                        }
                    });

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog2.dismiss();
                            finish();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog2.dismiss();
                        }
                    });
                }

            }
        });

        //Bind adapter with recyclerview.

        pickAdapter = new PickedProductsAdapter(pickedProducts);
        // This layout manager is applied to the main pick list, and the adapter is attached only
        // after the decoration.
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager();

        itemsRecyclerView.setLayoutManager(mLayoutManager );

        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(itemsRecyclerView);
        itemsRecyclerView.addItemDecoration(new ItemSpacingDecoration(this ));
        itemsRecyclerView.setAdapter(pickAdapter);

        // Row clicks go through RecyclerItemClickListener. Long clicks do nothing, and a plain
        // click wires that row's controls.
        itemsRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(EditPickList.this, itemsRecyclerView ,new RowBinder() {
                    @Override
                    public void onLongItemClick() {

                    }

                    @Override
                    public void onItemClick(final View view, final int position) {
                        // The listeners on the delete button and status spinner are attached only
                        // after the row is first tapped; each looks up the row's position when it
                        // runs, as deletions move the rows below.
                        final AppCompatSpinner spinner = (AppCompatSpinner) view.findViewById(R.id.sp_status);
                        AppCompatImageView delete = (AppCompatImageView) view.findViewById(R.id.deleteItem);
                        AppCompatTextView pickedQty = (AppCompatTextView) view.findViewById(R.id.pickedQty);
                        AppCompatTextView pickqty = (AppCompatTextView) view.findViewById(R.id.pickqty);

                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int position = itemsRecyclerView.findContainingViewHolder(view).getAdapterPosition();
                                // Only rows with the hidden flag are recorded, by their name
                                // field, which is what save sends as "productid". For example,
                                // deleting two flagged rows puts both ids in deletedProducts and
                                // sets isDeleted. Deleting an unflagged row only drops it from the
                                // list.
                                if(pickedProducts.get(position).hidden){
                                    deletedProducts.put(pickedProducts.get(position).name);
                                    isDeleted=true;
                                }
                                pickedProducts.remove(position);
                                // notifyDataSetChanged rebinds every row, so the rows below the
                                // removed one get their new positions before the next tap reads
                                // them.
                                pickAdapter.notifyDataSetChanged();
                            }
                        });

                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                int position = itemsRecyclerView.findContainingViewHolder(adapterView).getAdapterPosition();
                                try {
                                    // The spinner position picks the status name and code at the
                                    // same index. The spinner's entries must therefore line up
                                    // with statusNames and statusCodes, or getString throws and
                                    // the rethrow below ends the app.
                                    pickedProducts.get(position).extraFour= statusNames.getString(i);
                                    pickedProducts.get(position).extraFive=statusCodes.getString(i);
                                    System.out.println(position+":createList:"+pickedProducts.get(position).extraFour);


                                    // The picked quantity depends on the exact label "Yet to
                                    // Pick". That status resets it to 0, and any other status
                                    // copies the row's quantity to pick. For example, a row with
                                    // quantity 5 set to any other status gets tenth = "5".
                                    if(adapterView.getSelectedItem().equals("Yet to Pick")){
                                        pickedQty.setText("0");
                                        pickedProducts.get(position).tenth="0";
                                    }else{
                                        pickedQty.setText(pickqty.getText().toString());
                                        pickedProducts.get(position).tenth=pickqty.getText().toString();
                                    }
                                } catch (JSONException e) {
                                    // A JSONException here means the status arrays are shorter
                                    // than the spinner. It is rethrown unchecked rather than
                                    // ignored.
                                    throw new RuntimeException(e);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    }
                })
        );

        // The user table supplies the id and token used in the requests below.
        DatabaseHelper MydbHelper = new DatabaseHelper(this);
        // Get access to the underlying writeable database
        MydbHelper.getWritableDatabase();
        SQLiteDatabase mydb = MydbHelper.getReadableDatabase();
        try {
            SQLiteStatement statement = mydb.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            // Only the first row of the user table is read. If the table is empty, userId and
            // authToken keep their initial values.
            if (count > 0) {
                String selectQuery = "select * from user ;";
                Cursor cursor = mydb.rawQuery(selectQuery, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String user_name = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId=cursor.getString(cursor.getColumnIndex("user_id"));
                    authToken=cursor.getString(cursor.getColumnIndex("token"));
                    String Email = cursor.getString(cursor.getColumnIndex("Email"));
                }

            }

        }
        finally {
            // The helper is closed in finally, so the database is released even if a query throws.
            MydbHelper.close();
        }

        // The date picker starts on today unless a date has already been chosen.
        final Calendar c = Calendar.getInstance();
        pickYear = c.get(Calendar.YEAR);
        pickMonth = c.get(Calendar.MONTH);
        pickDay = c.get(Calendar.DAY_OF_MONTH);
        orderDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.getInstance().hideKeyboard(EditPickList.this);
                // showDialog uses Android's managed-dialog mechanism. onCreateDialog builds id 1
                // once, and later calls reuse that dialog, so it reopens on the last date picked.
                showDialog(1);
            }
        });


        //Assignee remote function
        try {
            // Requests the assignees. The handler is built with this activity, and nothing here
            // waits for its reply.
            ApiRequests.getInstance().getSalesRep(new EditPickListSalesRepHandler(EditPickList.this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("Getwarehouselist::");

        // The loading dialog is shown before the warehouse and status-option requests. Nothing in
        // onCreate dismisses it, which is left to the callbacks.
        loadingDialog.show();
        try {
            ApiRequests.getInstance().getWithTenant("https://api.orderhub.example/coreapi/api/v1/order/warehouse?warehousetype=0&status=Active&PageSize=1000000000&PAGE_NUMBER=1", new EditPickListWarehouseHandler(EditPickList.this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("pickproductstatus::");

        loadingDialog.show();
        try {
            // Requests the pick product status options. Rows cannot change status, and save cannot
            // find a status code, until the status arrays hold values.
            ApiRequests.getInstance().getWithTenant("https://api.orderhub.example/coreapi/api/v1/order/common/optionset?logicalname=pickproductstatus", new EditPickListOptionsCallback(EditPickList.this));
        } catch (IOException e) {
            e.printStackTrace();
        }


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save refuses to run on an empty pick list, so the status counts below always
                // divide at least one row.
                if (pickedProducts.size() == 0) //Checking if there are no products
                    app.sync.AppUtils.showMessage(view, "Please add picklist items!");
                else {
                    yetToPickCount=0;
                    pickedCount=0;
                    // Counts rows by their exact status name. Rows whose name is neither "Yet to
                    // Pick" nor "Picked" count in neither total, so they push the result to the
                    // in-progress case below.
                    for(int i=0;i<pickedProducts.size();i++) { //Checking if the products are in yet to pick status or picked status

                        System.out.println("submit individual status:"+pickedProducts.get(i).extraFour);
                        if (pickedProducts.get(i).extraFour.equals("Yet to Pick")) {
                            yetToPickCount++;
                        } else if (pickedProducts.get(i).extraFour.equals("Picked")) {
                            pickedCount++;
                        }
                    }

                    String finalPickStatus,finalPickStatusCode="";
                    // Example: with 3 rows, 3 yet to pick gives "Yet To Start" and 3 picked gives
                    // "Completed". Two picked and one yet to pick gives "Inprogress".
                    if(pickedProducts.size()==yetToPickCount) {   //if all products are in yet to pick status, picklist is also in yet to pick status
                        System.out.println("Yet to start");
                        finalPickStatus="Yet To Start";
                    }
                    else if(pickedProducts.size() ==pickedCount)  //if all products are in picked status, picklist is also picked status
                    {
                        System.out.println("Completed");
                        finalPickStatus="Completed";

                    } else  //otherwise picklist is in other status
                    {
                        System.out.println("In progress");
                        finalPickStatus="Inprogress";
                    }

                        // Finds the code for the chosen overall status by matching its label in
                        // statusValues and taking the id at the same index in statusIds. If no
                        // label matches, the code keeps its initial value and is sent as is.
                        for (int i = 0; i < statusValues.length(); i++)
                        {

                            try {
                                System.out.println("finalpickStatus:"+finalPickStatus);
                                System.out.println(i+";"+statusValues.get(i));
                                if (finalPickStatus.equals(statusValues.getString(i))) {
                                    finalPickStatusCode=statusIds.getString(i);

                                    break;
                                }

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                    String pickedBy;

                    JSONObject submitObject=new JSONObject();
                    try {
                        Date currentTime = new Date();
                        // The 'Z' is a quoted literal and no time zone is set, so the text is the
                        // device's local time followed by the letter Z.
                        String timeLabel = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                        DateFormat df = new SimpleDateFormat(timeLabel);
                        String formattedDate = df.format(currentTime);

                        // An index of 0 sends the default assignee id. Any other index reads the
                        // id at that position, so the spinner entries and assigneeIds must stay
                        // aligned.
                        if(selectedAssigneeIndex==0)
                            pickedBy=defaultAssigneeId;
                        else{
                            pickedBy=assigneeIds.get(selectedAssigneeIndex);
                            pickedBy=userIds.get(selectedAssigneeIndex);
                        }

                        // pickListId and pickNumber are sent as they stand when the button is
                        // clicked. pickDate is assigned in this file only by the date listener.
                        submitObject.put("id",pickListId);
                        submitObject.put("picknumber",pickNumber);
                        submitObject.put("pickdate",pickDate);
                        submitObject.put("pickstatus",finalPickStatusCode);
                        submitObject.put("assignee",pickedBy);
                        // selectedWarehouseIndex must be a valid index into warehouseIds, or get
                        // throws here.
                        submitObject.put("warehouseid",warehouseIds.get(selectedWarehouseIndex));
                        submitObject.put("modifiedby",userId);
                        // Both the modified and created fields are set to the current user and the
                        // same timestamp.
                        submitObject.put("modifiedon",formattedDate);
                        submitObject.put("createdby",userId);
                        submitObject.put("createdon",formattedDate);
                        submitObject.put("isdeleted",isDeleted);

                        // Holds the ids of deleted rows that had the hidden flag. It is empty if
                        // no such row was removed.
                        submitObject.put("deletedpickproducts",deletedProducts);
                        JSONArray pickList=new JSONArray();

                        for(int i=0;i<pickedProducts.size();i++)
                        {
                            JSONObject pL=new JSONObject();

                            // A row whose extraSix is empty is sent without a "picklistproductid"
                            // key. Rows added from the dialog pass an empty string as the last
                            // constructor argument.
                            if(pickedProducts.get(i).extraSix.length()>0){
                                pL.put("picklistproductid",pickedProducts.get(i).extraSix);
                            }
                            // Maps each row field to its request key: name is the product id, tag
                            // the order product id, eleventh the quantity to pick, extraFive and
                            // extraFour the status code and name, and tenth the picked quantity.
                            pL.put("productid",pickedProducts.get(i).name);
                            pL.put("pickid",pickListId);
                            pL.put("orderproductid",pickedProducts.get(i).tag);
                            pL.put("quantitytopick",pickedProducts.get(i).eleventh);
                            pL.put("pickproductstatus",pickedProducts.get(i).extraFive);
                            pL.put("pickproductstatusname",pickedProducts.get(i).extraFour);
                            pL.put("pickedqty",pickedProducts.get(i).tenth);



                            pickList.put(pL);

                        }
                        submitObject.put("pickedproducts",pickList);

                        System.out.println("submitObject:"+submitObject);
                        loadingDialog.show();
                        try {
                            // Posts the update with the user's token. EditPickListSaveHandler is
                            // given this activity to handle the reply.
                            ApiRequests.getInstance().postJsonWithToken("https://api.orderhub.example/coreapi/api/v1/order/pick/updatepick", submitObject.toString(), authToken, new EditPickListSaveHandler(EditPickList.this));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        // JSON building fails only on invalid values, and the failure is rethrown
                        // unchecked.
                        throw new RuntimeException(e);
                    }

                }
            }
        });

        findViewById(R.id.fab_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A warehouse must be chosen first, because every request in the dialog is scoped
                // by warehouse id.
                if(selectedWarehouse.equals(""))
                    Toast.makeText(EditPickList.this, "Choose Warehouse!", Toast.LENGTH_SHORT).show();
                else {
                    System.out.println("Show dialog");
                    // The dialog uses a full-screen theme, and its window is sized to match the
                    // parent below.
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditPickList.this, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);

                    View dialogView = getLayoutInflater().inflate(R.layout.activity_addpicklistitems, null);
                    builder.setView(dialogView);
                    AppCompatTextView customerSpinnertest;
                    AppCompatTextView productSpinnertest;
                    AlertDialog dialog = builder.create();



                    Window window = dialog.getWindow();
                    // The animation style is set on the window attributes before show, so it
                    // applies on the first appearance.
                    window.getAttributes().windowAnimations = R.style.AnimateDialog_In;
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    // Touching outside does not close the dialog, but the back button does,
                    // through setCancelable(true).
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);

                    dialog.show();
                    // The three master lists are emptied before the requests, so entries from an
                    // earlier opening are dropped.
                    unusedItems2.clear();
                    orderItems.clear();
                    popupItems.clear();

                        System.out.println("Getwarehouselist::");

                        loadingDialog.show();

                    try {
                        // Loads customers. The order and product requests below pass the chosen
                        // warehouse's id, and all three callbacks receive this activity.
                        ApiRequests.getInstance().getWithTenant("https://api.orderhub.example/coreapi/api/v1/order/customer?PageSize=1000000", new EditPickListLoadHandler(EditPickList.this));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        ApiRequests.getInstance().getWithTenant("https://api.orderhub.example/coreapi/api/v1/order/pick/getwarehouseorder?warehouseid="+warehouseIds.get(selectedWarehouseIndex), new WarehouseOrdersCallback(EditPickList.this));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        ApiRequests.getInstance().getWithTenant("https://api.orderhub.example/coreapi/api/v1/order/pick/getwarehouseproduct?warehouseid="+warehouseIds.get(selectedWarehouseIndex), new WarehouseProductsCallback(EditPickList.this));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // Starts each dialog opening with empty filter id lists.
                    selectedOrderIds = new JSONArray();
                    selectedCustomerIds = new JSONArray();
                    selectedProductIds = new JSONArray();





                    customerSpinnertest = (AppCompatTextView) dialogView.findViewById(R.id.Mcustomer);
                    AppCompatTextView orderSpinner = (AppCompatTextView) dialogView.findViewById(R.id.MsalesOrder);
                    AppCompatTextView orderSpinnertest = (AppCompatTextView) dialogView.findViewById(R.id.MsalesOrderid);
                    productSpinnertest = (AppCompatTextView) dialogView.findViewById(R.id.Mproduct);
                    selectAllLayout = dialogView.findViewById(R.id.selectAll_rl);
                    CheckBox checkBox = dialogView.findViewById(R.id.chkAllSelected);
                    AppCompatButton cancel = (AppCompatButton) dialogView.findViewById(R.id.btn_clear);
                    AppCompatImageView search = (AppCompatImageView) dialogView.findViewById(R.id.search);
                    AppCompatImageView reset = (AppCompatImageView) dialogView.findViewById(R.id.reset);
                    AppCompatButton save = (AppCompatButton) dialogView.findViewById(R.id.btn_save);
                    RecyclerView productswithfilters = (RecyclerView) dialogView.findViewById(R.id.ry_productslist);
                    // noRecordText is replaced by this dialog's view, so later visibility changes
                    // affect the open dialog.
                    noRecordText = (AppCompatTextView) dialogView.findViewById(R.id.txt_no_record2);

                        // Earlier search results are cleared, so the dialog's save counts only
                        // products from searches made in this opening.
                        selectedProducts.clear();

                        selectAllLayout.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.VISIBLE);


                        for (int i = 0; i < popupItems.size(); i++) {
                            popupItems.get(i).checked = false;
                        }

                        for (int i = 0; i < orderItems.size(); i++) {
                            orderItems.get(i).checked = false;
                        }

                        for (int i = 0; i < unusedItems2.size(); i++) {
                            unusedItems2.get(i).checked = false;
                        }


                    // Clears the three filter labels and the search results, unchecks every master
                    // entry, and hides the result list.
                    reset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            customerSpinnertest.setText("");
                            orderSpinner.setText("");
                            productSpinnertest.setText("");

                            selectedProducts.clear();
                            // itemsAdapter is null until the first successful search.
                            if(itemsAdapter!=null) {
                                itemsAdapter.notifyDataSetChanged();
                            }

                            for (int i = 0; i < popupItems.size(); i++) {
                                popupItems.get(i).checked = false;
                            }

                            for (int i = 0; i < orderItems.size(); i++) {
                                orderItems.get(i).checked = false;
                            }

                            for (int i = 0; i < unusedItems2.size(); i++) {
                                unusedItems2.get(i).checked = false;
                            }


                                selectAllLayout.setVisibility(View.GONE);
                                productswithfilters.setVisibility(View.GONE);
                                noRecordText.setVisibility(View.VISIBLE);

                            }
                    });


                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });


                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only products with the flagged flag set count. With none flagged, a
                            // toast appears and the dialog stays open.
                            int productCount = 0;
                            for (int i = 0; i < selectedProducts.size(); i++) {
                                if (selectedProducts.get(i).flagged)
                                    productCount++;
                            }
                            if (productCount == 0) { //Checking if no products are selected
                                Toast.makeText(EditPickList.this, "Please select atleast one product..!", Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                // Marks the screen as changed, so the close button asks before
                                // discarding the new rows.
                                dateChanged = true;

                                for (int i = 0; i < selectedProducts.size(); i++) {

                                    String id = selectedProducts.get(i).id;
                                    String pickId = selectedProducts.get(i).fifth;
                                    String orderProductId = selectedProducts.get(i).tag;
                                    String productId = selectedProducts.get(i).name;
                                    String productName = selectedProducts.get(i).code;
                                    String productImage = selectedProducts.get(i).hint;
                                    String orderId = selectedProducts.get(i).seventh;
                                    String warehouseId = selectedProducts.get(i).sixth;
                                    String orderNumber = selectedProducts.get(i).fourth;
                                    String pickedQty = selectedProducts.get(i).tenth;
                                    String customerId = selectedProducts.get(i).second;
                                    String customerName = selectedProducts.get(i).third;
                                    String orderedQuantity = selectedProducts.get(i).ninth;
                                    String quantityToPick = selectedProducts.get(i).eleventh;
                                    boolean enabled = selectedProducts.get(i).enabled;
                                    boolean selected = selectedProducts.get(i).flagged;

                                    // New rows start with the first status in the arrays. The full
                                    // status arrays are passed as their JSON text. For example, 5
                                    // results with 2 flagged append 2 rows to pickedProducts.
                                    if (selected) {
                                        try {
                                            String defaultStatusName = statusNames.getString(0);
                                            String defaultStatusCode = statusCodes.getString(0);
                                            // The return value is discarded, but the call throws
                                            // if statusLabels is empty, so all three arrays need
                                            // at least one entry before adding.
                                            statusLabels.getString(0);
                                            pickedProducts.add(new DetailRecord(id, pickId, orderProductId, productId, productName, productImage, orderId, warehouseId, orderNumber, pickedQty, customerId, customerName, orderedQuantity, quantityToPick, enabled, statusNames.toString(), statusCodes.toString(),statusLabels.toString(), defaultStatusName,defaultStatusCode,false, false,""));
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }

                                    }
                                }
                                System.out.println("JSON ARRAY:" + statusNames);
                                System.out.println("JSON ARRAY:" + statusCodes);
                                // Refreshes the main list with the appended rows. The visibility
                                // changes that follow act on views of the dialog just dismissed.
                                pickAdapter.notifyDataSetChanged();
                                if (selectedProducts.size() == 0) {
                                    productswithfilters.setVisibility(View.GONE);
                                    noRecordText.setVisibility(View.VISIBLE);
                                    selectAllLayout.setVisibility(View.GONE);
                                }

                                else {
                                    productswithfilters.setVisibility(View.VISIBLE);
                                    noRecordText.setVisibility(View.GONE);
                                    selectAllLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });


                    // Collects the chosen customers, orders and products and loads the matching order products
                    search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCustomerIds = new JSONArray();
                            selectedOrderIds = new JSONArray();
                            selectedProductIds = new JSONArray();
                            // Each of the three filters reads the master list, which shares its
                            // item objects with the filtered list, so checks made in either view
                            // are counted.
                            if (customerItems.size() == 0) {
                                for (int i = 0; i < popupItems.size(); i++) {
                                    if (popupItems.get(i).checked) {
                                        selectedCustomerIds.put(popupItems.get(i).id);
                                    }
                                }
                            } else {
                                for (int i = 0; i < popupItems.size(); i++) {
                                    if (popupItems.get(i).checked) {
                                        selectedCustomerIds.put(popupItems.get(i).id);
                                    }
                                }
                            }
                            if (filteredOrdersList.size() == 0) {
                                for (int i = 0; i < orderItems.size(); i++) {
                                    if (orderItems.get(i).checked) {
                                        selectedOrderIds.put(orderItems.get(i).id);
                                    }
                                }
                            } else {
                                for (int i = 0; i < orderItems.size(); i++) {
                                    if (orderItems.get(i).checked) {
                                        selectedOrderIds.put(orderItems.get(i).id);
                                    }
                                }
                            }
                            if (filteredProducts.size() == 0) {
                                for (int i = 0; i < unusedItems2.size(); i++) {
                                    if (unusedItems2.get(i).checked) {
                                        selectedProductIds.put(unusedItems2.get(i).id);
                                    }
                                }
                            } else {
                                for (int i = 0; i < unusedItems2.size(); i++) {
                                    if (unusedItems2.get(i).checked) {
                                        selectedProductIds.put(unusedItems2.get(i).id);
                                    }
                                }
                            }
                            // At least one customer, order or product must be checked before the
                            // post is sent.
                            if (selectedOrderIds.length() == 0 && selectedCustomerIds.length() == 0 && selectedProductIds.length() == 0) {
                                app.sync.AppUtils.showMessage(view, "Please select atleast one filter!");
                            } else {
                                System.out.println("Selected Order:" + selectedOrderIds.toString());
                                System.out.println("Selected customer:" + selectedCustomerIds.toString());
                                System.out.println("Selected Product:" + selectedProductIds.toString());
                                JSONObject filterObject = new JSONObject();
                                try {
                                    filterObject.put("customerids", selectedCustomerIds);
                                    filterObject.put("productids", selectedProductIds);
                                    filterObject.put("orderids", selectedOrderIds);
                                    filterObject.put("warehouseid", warehouseIds.get(selectedWarehouseIndex));
                                    // Both page values are sent as 0, and the filter lists and
                                    // warehouse id make up the rest of the body.
                                    filterObject.put("pageNumber", 0);
                                    filterObject.put("pageSize", 0);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                System.out.println("postobject:" + filterObject);
                                loadingDialog.show();
                                try {
                                    // The callback updates views only inside runOnUiThread. Every
                                    // outcome (success, error status, failure) dismisses the
                                    // loading dialog.
                                    ApiRequests.getInstance().postJsonWithToken("https://api.orderhub.example/coreapi/api/v1/order/pick/getpickproduct", filterObject.toString(), authToken, new okhttp3.Callback() {
                                        @Override
                                        public void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
                                            if (response.isSuccessful()) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        loadingDialog.dismiss();
                                                    }
                                                });
                                                // Reads the whole body as a string. OkHttp allows
                                                // this only once per response.
                                                String responseBody = response.body().string();
                                                System.out.println("getpickproduct:" + responseBody);
                                                try {
                                                    // Expects an object whose "data" member holds the
                                                    // "getOrderProductResponses" array. A parse error is
                                                    // printed, and the user sees no message.
                                                    JSONObject data = new JSONObject(responseBody).getJSONObject("data");
                                                    // A new list is assigned rather than clearing the
                                                    // old one, so the adapter from the previous search
                                                    // keeps its list until it is replaced below.
                                                    selectedProducts = new ArrayList<>();
                                                    JSONArray products = data.getJSONArray("getOrderProductResponses");
                                                    for (int i = 0; i < products.length(); i++) {
                                                        JSONObject product = products.getJSONObject(i);
                                                        String productId = product.getString("productid");
                                                        String productName = product.getString("productname");
                                                        String productImage = product.getString("productimage");
                                                        String orderId = product.getString("orderid");
                                                        String orderProductId = product.getString("orderproductid");
                                                        String orderNumber = product.getString("ordernumber");
                                                        String customerId = product.getString("customerid");
                                                        String customerName = product.getString("customername");
                                                        String orderedQuantity = product.getString("orderedquantity");
                                                        String quantityToPick = product.getString("quantitytopick");
                                                        String pickedQuantity = product.getString("pickedquantity");
                                                        String warehouseId = product.getString("warehouseid");
                                                        product.getString("createdon");
                                                        // Skip products that are already on the pick list
                                                        boolean alreadyAdded = false;
                                                        // A product counts as already on the pick list when
                                                        // a row has the same order number (fourth) and
                                                        // product name (code). For example, a row for order
                                                        // A with product P hides a new result for A and P,
                                                        // while P on order B is still offered.
                                                        for (int j = 0; j < pickedProducts.size(); j++) {
                                                            if (pickedProducts.get(j).fourth.equals(orderNumber) && pickedProducts.get(j).code.equals(productName)) {
                                                                alreadyAdded = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!alreadyAdded) {
                                                            selectedProducts.add(new DetailRecord(productId, productName, productImage, orderId, orderProductId, orderNumber, customerId, customerName, orderedQuantity, quantityToPick, pickedQuantity, warehouseId));
                                                        }
                                                    }
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // A new adapter is built over the new list, and the
                                                            // select-all box is unchecked to match it.
                                                            itemsAdapter = new PickItemsAdapter(selectedProducts);
                                                            productswithfilters.setLayoutManager(new LinearLayoutManager(productswithfilters.getContext()));
                                                            productswithfilters.setAdapter(itemsAdapter);
                                                            checkBox.setChecked(false);
                                                            // With no products returned, the empty message
                                                            // replaces the list and the select-all row.
                                                            if (selectedProducts.size() == 0) {
                                                                productswithfilters.setVisibility(View.GONE);
                                                                noRecordText.setVisibility(View.VISIBLE);
                                                                selectAllLayout.setVisibility(View.GONE);
                                                            } else {
                                                                productswithfilters.setVisibility(View.VISIBLE);
                                                                noRecordText.setVisibility(View.GONE);
                                                                selectAllLayout.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    });
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        loadingDialog.dismiss();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(okhttp3.Call httpCall, IOException e) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadingDialog.dismiss();
                                                }
                                            });
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sets or clears flagged on every search result. The dialog's save
                            // counts that flag when it adds rows.
                            if (((CheckBox) view).isChecked()) {
                                for (int i = 0; i < selectedProducts.size(); i++) {
                                    selectedProducts.get(i).flagged = true;
                                    itemsAdapter.notifyDataSetChanged();

                                }
                            } else if (!((CheckBox) view).isChecked()) {
                                for (int i = 0; i < selectedProducts.size(); i++) {
                                    selectedProducts.get(i).flagged = false;
                                    itemsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });


                    orderSpinner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the sales order picker over orderItems. Select-all, clear,
                            // cancel, confirm and search are handled by separate listener classes
                            // given this activity.
                            Dialog dialog=new Dialog(activity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                            dialog.setContentView(R.layout.miltiselect_main_wms);
                            dialog.setTitle("");
                            System.out.println("Order selected !!!!!!!!!!!!!!!!" + orderItems.size());
                            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler_view);
                            AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.btn_cancel);
                            AppCompatButton add = (AppCompatButton) dialog.findViewById(R.id.btn_save);
                            AppCompatTextView selectAll = (AppCompatTextView) dialog.findViewById(R.id.selectallTV);
                            AppCompatTextView clear = (AppCompatTextView) dialog.findViewById(R.id.clearTV);
                            AppCompatButton btn_add = (AppCompatButton) dialog.findViewById(R.id.btn_add);
                            SearchView searchProduct = (SearchView) dialog.findViewById(R.id.search_product);
                            TextView searchText = (AppCompatEditText) dialog.findViewById(R.id.searchtext);
                            AppCompatTextView noDataTV = (AppCompatTextView) dialog.findViewById(R.id.nodata);

                            searchText.setText("Choose Sales Order");
                            searchProduct.setQueryHint("Enter Sales Order");
                            dialog.show();
                            // Emptying the filtered order list on open resets any filter left from
                            // an earlier opening.
                            filteredOrdersList.clear();

                            selectAll.setOnClickListener(new EditPickSelectAllOrdersClickListener(EditPickList.this));
                            clear.setOnClickListener(new EditPickDeselectAllOrdersClickListener(EditPickList.this));
                            cancel.setOnClickListener(new CancelOrderSelectionClickListener(dialog));

                            // The confirm button receives the dialog and the order label view, so
                            // it can close the one and update the other.
                            btn_add.setOnClickListener(new SelectionConfirmClickListener(EditPickList.this,dialog,orderSpinner));


                            // The multi-select list is built fresh over the full orderItems each
                            // time the picker opens.
                            recycler.removeAllViews();

                            orderAdapter = new MultiSelectAdapter(orderItems, noDataTV,recycler);

                            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                            recycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

                            recycler.addItemDecoration(new ItemSpacingDecoration(EditPickList.this));

                            recycler.setAdapter(orderAdapter);
                            searchProduct.setOnQueryTextListener(new PickSearchListener(EditPickList.this));


                            recycler.addOnItemTouchListener(new RecyclerItemClickListener(EditPickList.this, recycler, (RowBinder) new EditPickListCheckBinder(EditPickList.this)));

                        }
                    });


                    productSpinnertest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the product picker over unusedItems2, which is set up the same
                            // way as the order picker.
                            Dialog dialog=new Dialog(activity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                            dialog.setContentView(R.layout.miltiselect_main_wms);
                            dialog.setTitle("");

                            // Emptying the filtered product list on open resets any filter left
                            // from an earlier opening.
                            filteredProducts.clear();

                            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler_view);
                            AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.btn_cancel);
                            AppCompatButton add = (AppCompatButton) dialog.findViewById(R.id.btn_save);
                            AppCompatTextView selectAll = (AppCompatTextView) dialog.findViewById(R.id.selectallTV);
                            AppCompatTextView clear = (AppCompatTextView) dialog.findViewById(R.id.clearTV);
                            AppCompatButton btn_add = (AppCompatButton) dialog.findViewById(R.id.btn_add);
                            SearchView searchProduct = (SearchView) dialog.findViewById(R.id.search_product);
                            AppCompatEditText searchText = (AppCompatEditText) dialog.findViewById(R.id.searchtext);
                            AppCompatTextView noDataTV = (AppCompatTextView) dialog.findViewById(R.id.nodata);
                            searchProduct.setQueryHint("Enter Product Name");
                            dialog.show();


                            selectAll.setOnClickListener(new EditPickSelectAllProductsClickListener(EditPickList.this));
                            clear.setOnClickListener(new EditPickDeselectAllProductsClickListener(EditPickList.this));
                            cancel.setOnClickListener(new CancelProductSelectionClickListener(dialog));

                            btn_add.setOnClickListener(new ConfirmSelectionClickListener(EditPickList.this,dialog,productSpinnertest));

                            System.out.println("wp count:" + unusedItems2.size());


                            recycler.removeAllViews();
                            // The product adapter starts from the full unusedItems2 list. The
                            // search listener below is given this activity.
                            productAdapter = new MultiSelectAdapter(unusedItems2, noDataTV, recycler);

                            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                            recycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

                            recycler.addItemDecoration(new ItemSpacingDecoration(EditPickList.this));

                            recycler.setAdapter(productAdapter);
                            searchProduct.setOnQueryTextListener(new EditPickListProductSearch(EditPickList.this));

                            recycler.addOnItemTouchListener(new RecyclerItemClickListener(EditPickList.this, recycler, (RowBinder) new EditPickItemCheckBinder(EditPickList.this)));

                        }
                    });


                    customerSpinnertest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the customer picker. Unlike the other two pickers, its
                            // buttons, search and row checks are written inline below.
                            Dialog dialog=new Dialog(activity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                            dialog.setContentView(R.layout.miltiselect_main_wms);
                            dialog.setTitle("");
                            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler_view);
                            AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.btn_cancel);
                            AppCompatTextView selectAll = (AppCompatTextView) dialog.findViewById(R.id.selectallTV);
                            AppCompatTextView clear = (AppCompatTextView) dialog.findViewById(R.id.clearTV);
                            System.out.println("Item pick customerlist:"+popupItems.size());
                            // Emptying customerItems marks the picker as unfiltered until the user
                            // types, so the branches below act on popupItems.
                            customerItems.clear();
                            AppCompatButton btn_add = (AppCompatButton) dialog.findViewById(R.id.btn_add);
                            SearchView searchProduct = (SearchView) dialog.findViewById(R.id.search_product);
                            AppCompatEditText searchText = (AppCompatEditText) dialog.findViewById(R.id.searchtext);
                            AppCompatTextView noDataTV = (AppCompatTextView) dialog.findViewById(R.id.nodata);
                            searchProduct.setQueryHint("Enter Customer Name");
                            dialog.show();

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();

                                }
                            });
                            selectAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When customerItems is empty, whether because no search is
                                    // active or because the search matched nothing, every customer
                                    // is checked. Otherwise only the filtered entries are checked,
                                    // and the id loop also checks any master entry with a matching
                                    // id.
                                    if (customerItems.size() == 0) {
                                        for (int i = 0; i < popupItems.size(); i++) {
                                            popupItems.get(i).checked = true;
                                        }
                                    } else {
                                        for (int i = 0; i < customerItems.size(); i++) {
                                            customerItems.get(i).checked = true;
                                        }

                                        for (int i = 0; i < customerItems.size(); i++) {
                                            if (customerItems.get(i).checked) {
                                                for (int j = 0; j < popupItems.size(); j++) {
                                                    if (popupItems.get(j).id.equals(customerItems.get(i).id)) {
                                                        popupItems.get(j).checked = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    customerAdapter.notifyDataSetChanged();
                                }
                            });

                            clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Mirrors select-all. It unchecks every customer when
                                    // unfiltered, or only the filtered ones and their master
                                    // entries with the same id.
                                    if (customerItems.size() == 0) {
                                        for (int i = 0; i < popupItems.size(); i++) {
                                            popupItems.get(i).checked = false;
                                        }
                                    } else {
                                        for (int i = 0; i < customerItems.size(); i++) {
                                            customerItems.get(i).checked = false;
                                        }

                                        for (int i = 0; i < customerItems.size(); i++) {
                                            if (!customerItems.get(i).checked) {
                                                for (int j = 0; j < popupItems.size(); j++) {
                                                    if (popupItems.get(j).id.equals(customerItems.get(i).id)) {
                                                        popupItems.get(j).checked = false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    customerAdapter.notifyDataSetChanged();
                                }
                            });

                            btn_add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Rebuilds the customer ids and sets the label. A count of
                                    // zero shows a toast and keeps the dialog open, but the label
                                    // is still rewritten.
                                    selectedCustomerIds = new JSONArray();
                                    int count = 0;
                                    if (customerItems.size() == 0) {
                                        for (int i = 0; i < popupItems.size(); i++) {
                                            if (popupItems.get(i).checked) {
                                                count++;
                                                selectedCustomerIds.put(popupItems.get(i).id);
                                            }
                                        }
                                        System.out.println("Countforchecked:" + count);
                                        if (count == 0)
                                            Toast.makeText(activity, "Add Items", Toast.LENGTH_SHORT).show();
                                        else {
                                            dialog.dismiss();
                                            customerItems.clear();


                                        }

                                        // Fewer than three checked customers are shown by name,
                                        // joined with commas, such as "A,B". Three or more show a
                                        // count, such as "4 Selected".
                                        if (count < 3) {
                                            String address = "";
                                            for (int i = 0; i < popupItems.size(); i++) {
                                                if (popupItems.get(i).checked) {
                                                    address = address.length() == 0 ? popupItems.get(i).name : (address += "," + popupItems.get(i).name);
                                                }
                                            }
                                            customerSpinnertest.setText(address);
                                        } else {
                                            customerSpinnertest.setText(count + " Selected");
                                        }
                                        System.out.println("overall selected:" + count);
                                    } else {
                                        // With a filter active, only the visible checked customers
                                        // are counted and labelled. The search button still
                                        // rereads popupItems, so customers checked outside the
                                        // filter are sent too.
                                        for (int i = 0; i < customerItems.size(); i++) {
                                            if (customerItems.get(i).checked) {
                                                count++;
                                                selectedCustomerIds.put(customerItems.get(i).id);
                                            }
                                        }
                                        System.out.println("Countforchecked:" + count);
                                        if (count == 0)
                                            Toast.makeText(activity, "Add Items", Toast.LENGTH_SHORT).show();
                                        else {
                                            dialog.dismiss();

                                        }

                                        if (count < 3) {
                                            String address = "";
                                            for (int i = 0; i < customerItems.size(); i++) {
                                                if (customerItems.get(i).checked) {
                                                    address = address.length() == 0 ? customerItems.get(i).name : (address += "," + customerItems.get(i).name);
                                                }
                                            }
                                            customerSpinnertest.setText(address);
                                        } else {
                                            customerSpinnertest.setText(count + " Selected");
                                        }
                                        System.out.println("overall selected:" + count);
                                    }

                                }
                            });

                            // Filters both as the user types and on submit, so the list matches
                            // the query at every keystroke.
                            searchProduct.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                @Override
                                public boolean onQueryTextChange(String query) {
                                    filterCustomers(EditPickList.this, query);
                                    return true;
                                }

                                @Override
                                public boolean onQueryTextSubmit(String query) {
                                    filterCustomers(EditPickList.this, query);
                                    return true;
                                }
                            });


                            //Adapter for CustomerList
                            recycler.removeAllViews();
                            // Starts over the full popupItems. filterCustomers then hands each
                            // filtered list to this adapter.
                            customerAdapter = new MultiSelectAdapter(popupItems, noDataTV, recycler);

                            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                            recycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());


                            recycler.addItemDecoration(new ItemSpacingDecoration(EditPickList.this));
                            recycler.setAdapter(customerAdapter);

                            // Like the main list, a row's checkbox listener is attached when the
                            // row is tapped.
                            recycler.addOnItemTouchListener(new RecyclerItemClickListener(EditPickList.this, recycler, (RowBinder) new RowBinder() {
                                @Override
                                public void onLongItemClick() {

                                }

                                @Override
                                public void onItemClick(View view, final int position) {
                                    CheckBox checkBox = view.findViewById(R.id.chk_selected);


                                    checkBox.setOnClickListener(new View.OnClickListener() {
                                        @SuppressLint("NotifyDataSetChanged")
                                        @Override
                                        public void onClick(View view) {
                                            boolean checked = ((CheckBox) view).isChecked();

                                            // The row position indexes customerItems when a filter
                                            // is active and popupItems when it is not, matching
                                            // what the adapter shows.
                                            if (customerItems.size() > 0) {
                                                if (!checked) {

                                                    customerItems.get(position).checked = false;
                                                    for (int i = 0; i < customerItems.size(); i++) {
                                                        boolean checkValue = customerItems.get(i).checked;
                                                    }

                                                    customerItems.size();
                                                    customerItems.size();
                                                    // Copies the unchecked state to every master entry
                                                    // whose id matches an unchecked filtered entry.
                                                    for (int i = 0; i < customerItems.size(); i++) {
                                                        if (!customerItems.get(i).checked) {
                                                            for (int j = 0; j < popupItems.size(); j++) {
                                                                if (customerItems.get(i).id.equals(popupItems.get(j).id)) {
                                                                    popupItems.get(j).checked = false;
                                                                }
                                                            }
                                                        }
                                                    }

                                                } else {
                                                    customerItems.get(position).checked = true;
                                                    for (int i = 0; i < customerItems.size(); i++) {
                                                        boolean checkValue = customerItems.get(i).checked;
                                                    }

                                                    customerItems.size();
                                                    // Copies the checked state to every master entry
                                                    // whose id matches a checked filtered entry.
                                                    for (int i = 0; i < customerItems.size(); i++) {
                                                        if (customerItems.get(i).checked) {
                                                            for (int j = 0; j < popupItems.size(); j++) {
                                                                if (customerItems.get(i).id.equals(popupItems.get(j).id)) {
                                                                    popupItems.get(j).checked = true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Unfiltered, the position indexes popupItems
                                                // directly, so no mirroring is needed.
                                                if (!checked) {
                                                    popupItems.get(position).checked = false;
                                                    for (int i = 0; i < popupItems.size(); i++) {
                                                        boolean checkValue = popupItems.get(i).checked;
                                                    }
                                                    popupItems.size();
                                                } else {
                                                    popupItems.get(position).checked = true;
                                                    for (int i = 0; i < popupItems.size(); i++) {
                                                        boolean checkValue = popupItems.get(i).checked;
                                                    }
                                                }
                                                popupItems.size();
                                            }
                                        }
                                    });
                                }
                            }));

                        }
                    });

                }
            }

        });

    }


    @Override
    public final Dialog onCreateDialog(int id) {
        // Only id 1, the pick date picker, is built here. Any other id returns null.
        switch (id) {
            case 1:
                final Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, 2);
                // The picker starts at pickYear, pickMonth and pickDay, and picking a date calls
                // dateSetListener.
                DatePickerDialog datePickerDialog=new DatePickerDialog(EditPickList.this, dateSetListener, pickYear, pickMonth, pickDay);
                // The minimum is one second before the current time, so days before today cannot
                // be picked and today still can.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                return datePickerDialog;

        }
        return null;
    }

    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months count from zero, so one is added for display. For example, month
            // 2, day 5 of year Y shows "3/5/Y".
            orderDateText.setText(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
            // Any date choice counts as an unsaved change, even one equal to the previous value.
            dateChanged=true;
            DateFormat df = new SimpleDateFormat("MM/dd/yyyy");


            try {
                // Parses the displayed text back. Single-digit months and days still parse under
                // "MM/dd/yyyy".
                Date date=df.parse(orderDateText.getText().toString());
                SimpleDateFormat sdf;

                String timeLabel = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                sdf = new SimpleDateFormat(timeLabel);
                // The parsed date is midnight local time, and it is written in the same format
                // with a literal Z. Save sends the result as "pickdate".
                String formattedDate = sdf.format(date);
                pickDate=formattedDate;
            } catch (ParseException e) {
                // A parse failure is only printed, and pickDate keeps its previous value.
                e.printStackTrace();
            }

        }
    };



    /**
     * Rebuilds the filtered order list by keeping orders whose lowercased, trimmed name contains
     * the lowercased query. For example, "SO-101" and "SO-202" with query "10" keep only the
     * first. The query itself is not trimmed.
     */
    public static void filterOrders(EditPickList list, String query) {
        // A new list is assigned to the field, so code holding the previous filtered list keeps
        // its old contents.
        list.filteredOrdersList = new ArrayList<>();
        int count=0;
        for (CustomerItem advert: list.orderItems) {
            System.out.println("Item change:"+advert.name.toLowerCase());
            if (advert.name.toLowerCase().trim().contains(query.toLowerCase())) {
                list.filteredOrdersList.add(advert);
                count++;
            }
        }
        System.out.println("filteredlist:"+list.filteredOrdersList);
        if(list.filteredOrdersList.isEmpty()){
            list.filteredOrdersList.clear();
        }else{
            System.out.println("matchedcount:"+count);
        }

        // Passes the new filtered list to the order adapter and redraws it. orderAdapter must
        // already have been created by opening the picker.
        list.orderAdapter.updateList(list.filteredOrdersList);
        list.orderAdapter.notifyDataSetChanged();
    }


    /**
     * Filters unusedItems2 by product name with the same case-insensitive substring rule, storing
     * the result in filteredProducts.
     */
    public static void filterProducts(EditPickList list, String query) {
        list.filteredProducts = new ArrayList<>();
        int count=0;
        for (CustomerItem advert: list.unusedItems2) {
            System.out.println("Item change:"+advert.name.toLowerCase());
            if (advert.name.toLowerCase().trim().contains(query.toLowerCase())) {
                list.filteredProducts.add(advert);
                count++;
            }
        }
        System.out.println("filteredlist:"+list.filteredProducts);
        if(list.filteredProducts.isEmpty()){
            list.filteredProducts.clear();
        }else{
            System.out.println("matchedcount:"+count);
        }

        // productAdapter must exist, which it does only after the product picker has been opened.
        list.productAdapter.updateList(list.filteredProducts);
        list.productAdapter.notifyDataSetChanged();
    }

    /**
     * Filters popupItems by customer name into a new customerItems list, using the same rule. An
     * empty result makes the customer picker's buttons act on every customer.
     */
    public static void filterCustomers(EditPickList list, String query) {
        list.customerItems = new ArrayList<>();
        int count=0;
        for (CustomerItem advert: list.popupItems) {
            System.out.println("Item change:"+advert.name.toLowerCase());
            if (advert.name.toLowerCase().trim().contains(query.toLowerCase())) {
                list.customerItems.add(advert);
                count++;
            }
        }
        System.out.println("filteredlist:"+list.customerItems);
        if(list.customerItems.isEmpty()){
            list.customerItems.clear();
        }else{
            System.out.println("matchedcount:"+count);
        }

        // The adapter is given customerItems, so a row position in the customer picker indexes
        // this list while a filter is active.
        list.customerAdapter.updateList(list.customerItems);
        list.customerAdapter.notifyDataSetChanged();
    }



}
