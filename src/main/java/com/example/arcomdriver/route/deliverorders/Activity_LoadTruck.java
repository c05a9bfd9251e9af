/*
 * Lets the driver record what goes onto the truck at one warehouse stop, then posts the result as
 * a single JSON body. onCreate takes the route id, the stop's warehouse id and three JSON strings
 * (order lines, spare products and inventory transfers) from the intent. It reads the auth token
 * from the local user table and turns the JSON into three shared lists: productRows for spare
 * products not yet loaded, orderRows with one row per order or transfer, and orderLines with one
 * entry per order line. The row listener classes in this package and the bulk, select-all and tab
 * buttons change the loaded flags and state strings on those lists. The Load button reads the
 * lists back, picks the matching entries out of the original JSON and posts them, with
 * LoadTruckCallback handling the reply.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import util.LogUtil;

import app.sync.AppUtils;
import app.sync.ApiRequests;
import app.sync.ApiUrls;
import app.database.DatabaseHelper;
import app.signin.BaseActivity;

import app.model.StatusRecord;
import app.model.OrderProduct;
import app.model.StatusEntry;
import app.model.ProductRow;

import app.adapter.ProductLoadAdapter;
import app.adapter.LoadOrderAdapter;
import app.adapter.OrderProductLoadAdapter;
import app.adapter.OrderRowAdapter;
import app.adapter.OrderLineAdapter;

import app.delivery.LoadTruckCallback;
import app.delivery.LoadTruckItemsCallback;
import app.delivery.LoadTruckRefreshRunnable;
import app.delivery.LoadTruckUpdateRunnable;
import app.delivery.LoadTruckRoute360ClickListener;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;

import app.model.CustomerItem;
import multiselect.MultiSelectAdapter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public so that the listener classes in this package can reach them through their
 * truck field. Those classes read and change the row lists, adapters and select-all checkboxes
 * directly, so a change of type or meaning here affects all of them.
 */
public class Activity_LoadTruck extends BaseActivity {
    /**
     * allLoadOrderCheck sets or clears the loaded flag on every order row. OrderCheckClick ticks
     * or unticks it as single rows change, so it mirrors the state of the order checkboxes.
     */
    public CheckBox allLoadOrderCheck, allLoadPreviewCheck;
    public LinearLayout bulkLoadOrderLayout, bulkLoadPreviewLayout;
    public AppCompatButton bulkLoadOrderButton;

    public AppCompatButton viaOrderButton, viaPreviewButton, previewButton, productsButton;
    public AppCompatButton btnViaProducts;
    public AppCompatButton bulkProductLoadButton;


    //loading dialog
    public AlertDialog loadingDialog;

    //auth token of the signed-in user
    public String token;

    //Via Products
    public RecyclerView startPointList;
    public LoadOrderAdapter productAdapter;
    /**
     * Spare products whose isLoaded was false in the intent JSON. When Load is pressed, each row's
     * extra is sent as the product id, key as the quantity and ident as the warehouse id. loaded
     * follows the row checkbox and state holds "Loaded" or "NotLoaded".
     */
    public final ArrayList<StatusRecord> productRows = new ArrayList<>();
    public LinearLayout productLayout;
    /**
     * Both arrays are parsed once in onCreate. ordersArray is walked again when Load is pressed,
     * so the posted order lines come from the original JSON and not from the row objects.
     */
    public JSONArray productsArray,ordersArray;
    public CheckBox allCheckViaProduct;

    //Recyclerview
    public OrderRowAdapter orderRowAdapter;
    /**
     * Built by merging: title holds the order id or inventory transfer id and author holds the
     * summed quantity. loaded is the checkbox, state is the load state, and status is the number
     * of order lines marked Loaded, kept as a string.
     */
    public final ArrayList<StatusRecord> orderRows = new ArrayList<>();
    public RecyclerView ordersRecycler;

    public RecyclerView productsRecycler;
    public OrderLineAdapter orderLineAdapter;
    /**
     * One entry per order line at this warehouse. size holds the order id, which is compared with
     * orderRows titles, and path holds the product id. status becomes "Loaded" through the toggles
     * and the bulk button.
     */
    public final ArrayList<StatusEntry> orderLines = new ArrayList<>();

    public SharedPreferences prefs;
    /**
     * Set to this in onCreate and handed to adapters, callbacks and row listeners so that they all
     * act on this instance.
     */
    public Activity_LoadTruck truckActivity;


    /**
     * These stay empty only when the intent has no extras. In that case the JSON parsing further
     * down fails on the empty order and product strings.
     */
    public String routeId = "";
    public String ordersJson = "";
    public String productsJson = "";
    public String stopId = "";

    /**
     * Sent as wareHouseID for an order line whose warehouseid field is the text "null".
     */
    public final String defaultWarehouseId = "00000000-0000-0000-0000-000000000000";

    /**
     * Rows deleted by RemoveRowClick. Each is sent in removeProductsList with its product id and
     * warehouse id.
     */
    public final ArrayList<StatusRecord> removedProducts = new ArrayList<>();

    //search Product
    public MultiSelectAdapter filterAdapter;

    /**
     * Source list for filterItems. It must be assigned before filterItems runs, because the filter
     * iterates it without a null check.
     */
    public ArrayList<CustomerItem> allItems;

    public String invOrdersJson = "";


    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public void onCreate(Bundle savedInstanceState) {
        // The screen layout is inserted at index 0 of the base activity's content container, and
        // the shared toolbar action view is hidden.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_routeloading, null, false);
        contentLayout.addView(view, 0);
        titleText.setText("Load Truck");
        toolbarActionView.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        truckActivity=this;


        // getExtras returns null when the intent carries no extras. In that case all five strings
        // keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            routeId = bundle.getString("routeID");
            ordersJson = bundle.getString("ordersArray");
            stopId = bundle.getString("StopID");
            productsJson = bundle.getString("productArray");
           invOrdersJson = bundle.getString("inv_ordersArray");

            WidgetUtils.printAppended(new StringBuilder("In_Flag----"), routeId, System.out);
            WidgetUtils.printAppended(new StringBuilder("In_OrderID----"), ordersJson, System.out);
            WidgetUtils.printAppended(new StringBuilder("customerName----"), stopId, System.out);
            WidgetUtils.printAppended(new StringBuilder("inv_ordersArray----"), invOrdersJson, System.out);

            // The orders JSON may be long, so it is logged through logLongString in chunks rather
            // than as one entry.
            logLongString(ordersJson,"orderarray");
        }

        prefs = getSharedPreferences("rdPreferences", MODE_PRIVATE);
        if (prefs.contains("RouteId_pref")) {
            prefs.getString("RouteId_pref", null);
        }

        //loading dialog
        AlertDialog.Builder loadingdialogbuilder = new AlertDialog.Builder(Activity_LoadTruck.this, R.style.LoadingStyle);
        // The dialog cannot be dismissed by the user. It is opened before the warehouse products
        // request.
        loadingdialogbuilder.setCancelable(false);

        View v = getLayoutInflater().inflate(R.layout.layout_avi, null);
        loadingdialogbuilder.setView(v);
        loadingDialog= loadingdialogbuilder.create();


//sqlite
        AppUtils.hideKeyboard(this);
        // Opening a writable database first lets the helper create or upgrade the schema before
        // the read. The connection is closed in the finally block even if a query throws.
        DatabaseHelper db = new DatabaseHelper(this);
        db.getWritableDatabase();
        SQLiteDatabase globalDatabase = db.getReadableDatabase();
        try{
        // Counting first skips the cursor when the user table is empty. In that case token stays
        // null, and every request below is sent with a null token.
        long count = globalDatabase.compileStatement("SELECT COUNT(*) FROM " + "user").simpleQueryForLong();
        if (count > 0) {
            Cursor globalCursor = globalDatabase.rawQuery("select * from " + "user" + " ;", null);
            if (globalCursor != null) {
                if (globalCursor.moveToFirst()) {
                    globalCursor.getString(globalCursor.getColumnIndex("user_name"));
                    globalCursor.getString(globalCursor.getColumnIndex("user_id"));
                    // Only the first row's token is kept. The other columns read here are not
                    // stored.
                    token = globalCursor.getString(globalCursor.getColumnIndex("token"));
                    globalCursor.getString(globalCursor.getColumnIndex("Email"));
                }

            }
        }

    }finally{
        db.close();
    }

        //binding views
        ordersRecycler = findViewById(R.id.rcOrderList);
        // These views come from activity_routeloading, which must be inflated into the content
        // layout before any findViewById call can succeed.
        productsRecycler = findViewById(R.id.rcProductList);
        bulkLoadOrderLayout = findViewById(R.id.bulkloadLayoutProduct);
        bulkLoadOrderButton = findViewById(R.id.bulk_loadProduct);
        allLoadOrderCheck = findViewById(R.id.all_load_check_product);
        allCheckViaProduct = findViewById(R.id.all_check_viaProduct);
        LinearLayout time_line_layout = findViewById(R.id.timelineLayout);
        time_line_layout.setVisibility(View.GONE);
        bulkLoadPreviewLayout = findViewById(R.id.bulkloadLayoutPreview);
        Button bulkLoadPreviewButton = findViewById(R.id.bulk_loadPreview);
        allLoadPreviewCheck = findViewById(R.id.all_load_check_preview);
        productLayout = findViewById(R.id.productLayout);
        startPointList = findViewById(R.id.recycler_startpointitems);
        btnViaProducts = findViewById(R.id.btn_ViaProducts);
         bulkProductLoadButton= findViewById(R.id.bulk_productload);


         //Via Products
        startPointList.removeAllViews();
        // The adapter holds the productRows list itself, so rows added later appear after a notify
        // call without the adapter being rebuilt.
        productAdapter = new LoadOrderAdapter( truckActivity, productRows);
        RecyclerView.LayoutManager diLayoutManager = new LinearLayoutManager(this);
        startPointList.setLayoutManager(diLayoutManager);
        WidgetUtils.setDefaultAnimator(startPointList);
        startPointList.addItemDecoration(new ItemSpacingDecoration(this));
        startPointList.setAdapter(productAdapter);
        findViewById(R.id.add_product).setVisibility(View.VISIBLE);
        // Fetches the warehouse's product catalogue with the user's token, and
        // LoadTruckItemsCallback handles the response.
        findViewById(R.id.add_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtil.printList(productRows, new StringBuilder("liststartpointsPL:"), System.out);

                loadingDialog.show();
                try {
                    // If the request cannot be started, the IOException handler closes the loading
                    // dialog, since the callback will never run.
                    ApiRequests.getInstance().getWithToken(ApiUrls.manualRouteWarehouseProductsUrl, token,new LoadTruckItemsCallback(truckActivity));
                     } catch (IOException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            }
        });
        //Spare products bulk load
        bulkProductLoadButton.setOnClickListener(new View.OnClickListener() {
            // Bulk loading of spare products happens in two passes. The first pass counts the
            // ticked rows so that nothing changes and a toast is shown when none are ticked. The
            // second sets state to "Loaded" on each ticked row and refreshes only those positions.
            // The loaded flags stay set.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View view) {
                int itemCount = 0;
                for (int i = 0; i < productRows.size(); i++) {
                    if (productRows.get(i).loaded) {
                        itemCount++;
                    }
                }
                if (itemCount == 0) {
                    Toast toast = Toast.makeText(Activity_LoadTruck.this, "Select Products to Load!", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    for (int i = 0; i < productRows.size(); i++) {
                        if (productRows.get(i).loaded) {
                            productRows.get(i).state = "Loaded";
                            productAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });


        //Initializing json and checking the count for the layouts and buttons
       try{
        // new JSONArray throws JSONException on an empty or malformed string. That exception is
        // rethrown below as a RuntimeException, which ends onCreate.
        productsArray = new JSONArray(productsJson);
        ordersArray = new JSONArray(ordersJson);

        // The Via Products tab button is shown only when the route carries at least one spare
        // product.
        if(productsArray.length()!=0){
            btnViaProducts.setVisibility(View.VISIBLE);
        }else{
            btnViaProducts.setVisibility(View.GONE);
        }

        for (int j = 0; j < productsArray.length(); j++) {
            JSONObject orderobj = productsArray.getJSONObject(j);
            String required_quantity = orderobj.getString("requiredQty");
            String price = orderobj.getString("price");
            String ware_house_id = orderobj.getString("warehouseID");
            String product_Name = orderobj.getString("productName");
            String product_id = orderobj.getString("productID");
            // getBoolean requires isLoaded to be a JSON boolean or the text "true" or "false", and
            // anything else throws. By contrast, the order JSON compares isLoaded with the text
            // "0".
            boolean product_isLoaded = orderobj.getBoolean("isLoaded");

            //only products that are not loaded yet

            if(!product_isLoaded) {
                // Example: with three products, one of them isLoaded true, two rows are added.
                // Every row starts with its last constructor argument set to true.
                productRows.add(new StatusRecord(required_quantity, price, ware_house_id, "", product_Name, product_id, true));

            }
        }
        productAdapter.notifyDataSetChanged();

    } catch (JSONException e) {
        throw new RuntimeException(e);
    }
        // Select-all for spare products sets or clears every row's loaded flag to match the
        // checkbox. It does not touch the state strings.
        allCheckViaProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox1 = ((CheckBox) view);
                if (checkBox1.isChecked()) {
                    for (int i = 0; i < productRows.size(); i++) {
                        productRows.get(i).loaded = true;
                        productAdapter.notifyDataSetChanged();
                    }
                } else if (!checkBox1.isChecked()) {
                    for (int i = 0; i < productRows.size(); i++) {
                        productRows.get(i).loaded = false;
                        productAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // A row tap does not change data. ProductRowListener uses it to attach the load, delete
        // and checkbox listeners to that row's views.
        startPointList.addOnItemTouchListener(new RecyclerItemClickListener(this, startPointList, new ProductRowListener(this)));


        //Via Order
        orderRowAdapter = new OrderRowAdapter(orderRows);

        // Each RecyclerView needs its own LayoutManager instance, because a manager cannot be
        // attached to two lists.
        RecyclerView.LayoutManager diLayoutManager1 = new LinearLayoutManager(this);
        ordersRecycler.setLayoutManager(diLayoutManager1);
        WidgetUtils.setDefaultAnimator(ordersRecycler);
        ordersRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        ordersRecycler.setAdapter(orderRowAdapter);
        // As with spare products, tapping an order row attaches its button listeners through
        // OrderRowListener.
        ordersRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, ordersRecycler, new OrderRowListener(this)));


        // Preview of order lines

        orderLineAdapter = new OrderLineAdapter(this, orderLines);
        RecyclerView.LayoutManager diLayoutManager2 = new LinearLayoutManager(this);
        productsRecycler.setLayoutManager(diLayoutManager2);
        WidgetUtils.setDefaultAnimator(productsRecycler);
        productsRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        productsRecycler.setAdapter(orderLineAdapter);
        // Tapping a preview line only writes its path to stdout.
        productsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, productsRecycler, new RowBinder() {
            @Override
            public void onItemClick(View view, int position) {


                WidgetUtils.printAppended(new StringBuilder("OrderID---"), orderLines.get(position).path, System.out);


            }

            @Override
            public void onLongItemClick() {

            }
        }));


        //Buttons initialising and implementing onclick listeners
        viaOrderButton = findViewById(R.id.btn_ViaTOrder);
        viaPreviewButton = findViewById(R.id.btn_ViaTPreview);
        productsButton = findViewById(R.id.btn_products);
        previewButton = findViewById(R.id.btn_preview);

        // Shows only the spare-product panel. It hides both recyclers, the two bulk bars and the
        // order and preview sub-tabs, and marks this tab as selected.
        btnViaProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                        viaPreviewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                        btnViaProducts.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
                        productsButton.setVisibility(View.GONE);
                        previewButton.setVisibility(View.GONE);
                        productsRecycler.setVisibility(View.GONE);
                        ordersRecycler.setVisibility(View.GONE);
                        bulkLoadPreviewLayout.setVisibility(View.GONE);
                        bulkLoadOrderLayout.setVisibility(View.GONE);
                        productsButton.setVisibility(View.GONE);
                        previewButton.setVisibility(View.GONE);
                        productsRecycler.setVisibility(View.GONE);
                        ordersRecycler.setVisibility(View.GONE);
                        bulkLoadOrderLayout.setVisibility(View.GONE);
                        bulkLoadPreviewLayout.setVisibility(View.GONE);
                        productLayout.setVisibility(View.VISIBLE);


            }
        });


        // Shows the orders list with its bulk-load bar and hides the products panel and the
        // sub-tab buttons. productsRecycler is set INVISIBLE rather than GONE, so it still takes
        // up layout space.
        viaOrderButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {


                    viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
                    viaPreviewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                    btnViaProducts.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                    productsButton.setVisibility(View.GONE);
                    previewButton.setVisibility(View.GONE);

                    productsRecycler.setVisibility(View.INVISIBLE);
                    ordersRecycler.setVisibility(View.VISIBLE);
                    bulkLoadOrderLayout.setVisibility(View.VISIBLE);
                    bulkLoadPreviewLayout.setVisibility(View.GONE);
                    productLayout.setVisibility(View.GONE);

            }
        });


        // Shows the "Orders" and preview sub-tabs with the orders list selected. It uses the same
        // visibility as the orders tab, apart from the extra sub-tab buttons.
        viaPreviewButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {


                        bulkLoadOrderLayout.setVisibility(View.GONE);

                        viaPreviewButton.setBackgroundDrawable(getDrawable(R.drawable.shape_btn3));
                        viaOrderButton.setBackgroundDrawable(getDrawable(R.drawable.shape_btn2));
                        btnViaProducts.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                        productsButton.setBackgroundDrawable(getDrawable(R.drawable.shape_btn1));
                        previewButton.setBackgroundDrawable(getDrawable(R.drawable.shape_btn4));
                        productsButton.setText("Orders");
                        productsButton.setVisibility(View.VISIBLE);
                        previewButton.setVisibility(View.VISIBLE);
                        productsRecycler.setVisibility(View.INVISIBLE);
                        ordersRecycler.setVisibility(View.VISIBLE);
                        bulkLoadPreviewLayout.setVisibility(View.GONE);
                        bulkLoadOrderLayout.setVisibility(View.VISIBLE);
                        productLayout.setVisibility(View.GONE);

            }
        });


        // The Orders sub-tab shows the orders list and the bulk-load bar. It leaves the parent tab
        // buttons unchanged.
        productsButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {

                        productsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
                        previewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                        productsRecycler.setVisibility(View.INVISIBLE);
                        ordersRecycler.setVisibility(View.VISIBLE);
                        bulkLoadOrderLayout.setVisibility(View.VISIBLE);
                        bulkLoadPreviewLayout.setVisibility(View.GONE);

            }
        });


        // The preview sub-tab shows the order lines list and hides both bulk bars. It refreshes
        // the adapter so that statuses changed by the order toggles are drawn.
        previewButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {

                        previewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn3));
                        productsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn2));
                        productsRecycler.setVisibility(View.VISIBLE);
                        ordersRecycler.setVisibility(View.INVISIBLE);
                        bulkLoadPreviewLayout.setVisibility(View.GONE);
                        bulkLoadOrderLayout.setVisibility(View.GONE);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                orderLineAdapter.notifyDataSetChanged();
                            }
                        });



            }
        });


        AppCompatButton btn_Lnext = findViewById(R.id.btn_Lnext);
        btn_Lnext.setText("Load");


        //open the products tab when there are only products
        if (ordersArray.length() == 0&&productsArray.length()>0) {

            // performClick runs the listener set on btnViaProducts above, so this step has to come
            // after that listener is attached. It opens the products panel when the stop has spare
            // products but no orders.
            btnViaProducts.performClick();
        }





        //Api for the next button
        findViewById(R.id.btn_Lnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the request body with routedayid, warehouseid and iscompleted, followed
                // by lstorders, removeProductsList, inventoryOrders and lstproducts. It shows the
                // progress indicator and posts the body with the token.
                ArrayList<String> orderProducts = new ArrayList<>();
                AppUtils.getInstance().hideProgress();




                // Each order line marked Loaded becomes an "orderID/productID" key. For example,
                // order A1 with product P9 gives "A1/P9". The order loop below looks up these keys
                // in its contains test.
                for (int i = 0; i < orderLines.size(); i++) {
                    if (orderLines.get(i).status.equals("Loaded")) {
                        orderProducts.add(orderLines.get(i).size + "/" + orderLines.get(i).path);
                    }
                }
                for (int i = 0; i < productRows.size(); i++) {
                    if (productRows.get(i).state.equals("Loaded")) {

                    }
                }
                // The lists are only written to stdout, which leaves them unchanged.
                LogUtil.printList(productRows, new StringBuilder("loading item"), System.out);
                LogUtil.printList(removedProducts, new StringBuilder("deleted item"), System.out);


                System.out.println("Productid_ar-----"+orderProducts.size());
                // The pattern puts a literal Z after the time, and the same timestamp is sent as
                // deliveryOn for every order line in this request.
                String currDate = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());

                JSONObject main_ob = new JSONObject();
                try {
                    main_ob.put("routedayid",routeId);
                    main_ob.put("warehouseid",stopId);
                    main_ob.put("iscompleted",true);

                    JSONArray loadTruct_arr = new JSONArray();

                    // The order JSON is walked in its original order, so lstorders lists lines in
                    // the order the intent supplied them.
                    for (int j = 0; j < ordersArray.length(); j++) {
                        JSONObject orderobj = new JSONObject();

                        JSONObject orderobj_ = ordersArray.getJSONObject(j);
                        String warehouse_id = orderobj_.getString("warehouseid");
                        // getString returns a number as its text, so an isLoaded of 0 reads as "0"
                        // and passes the comparison below.
                        String isloaded_check = orderobj_.getString("isLoaded");

                        // Uses the same filter as the order rows: this stop's warehouse and
                        // isLoaded "0", and sends only the lines the user loaded.
                        if(warehouse_id.equals(stopId)&&isloaded_check.equals("0")&&orderProducts.contains(orderobj_.getString("orderID") + "/" + orderobj_.getString("productID"))){


                            // Each selected line is copied field by field into a new object. Its
                            // isLoaded is sent as 1 and isExistingOrder as true.
                            orderobj.put("routedayid",routeId);
                            orderobj.put("customerID",orderobj_.getString("customerID"));
                            orderobj.put("customerName",orderobj_.getString("customerName"));
                            String deliveryAddress = orderobj_.getString("deliveryAddress");
                            // deliveryAddress arrives as a JSON object in string form, or as the
                            // text "null". The text "null" is forwarded unchanged.
                            if(!deliveryAddress.equals("null")) {
                                JSONObject addr_obj = new JSONObject(deliveryAddress);
                                String line2 = addr_obj.getString("line2");
                                String state = addr_obj.getString("state");
                                String city = addr_obj.getString("city");
                                String postalcode = addr_obj.getString("postalCode");
                                String country = addr_obj.getString("country");
                                // Example: line2 "12 Main St", state "CA", city "Fresno",
                                // postalCode "93701" and country "US" give "12 Main St, CA,
                                // Fresno, 93701, US". Any newline inside the parts is then
                                // removed.
                                String deliveryAddress1 = line2+", "+state+", "+city+", "+postalcode+", "+country;
                                deliveryAddress = deliveryAddress1.replace("\n", "");
                                orderobj.put("deliveryAddress",deliveryAddress);
                            }else{
                                orderobj.put("deliveryAddress",deliveryAddress);
                            }
                            orderobj.put("deliveryOn",currDate);
                            orderobj.put("isExistingOrder",true);
                            orderobj.put("lineAmount",orderobj_.getString("lineAmount"));
                            orderobj.put("orderID",orderobj_.getString("orderID"));
                            orderobj.put("orderNumber",orderobj_.getString("orderNumber"));
                            orderobj.put("isLoaded",1);

                            orderobj.put("orderProductID",orderobj_.getString("orderProductID"));
                            orderobj.put("productID",orderobj_.getString("productID"));
                            orderobj.put("productName",orderobj_.getString("productName"));
                            orderobj.put("qty",orderobj_.getString("qty"));
                            System.out.println("API ID"+orderobj_.getString("shipmentid"));
                            // The text "null" becomes JSON null, so the key is kept with a null
                            // value.
                            orderobj.put("shipmentID",orderobj_.getString("shipmentid").equals("null")?JSONObject.NULL:orderobj_.getString("shipmentid"));

                            // Putting a Java null removes the key in org.json. So when
                            // warehouseaddress is "null", wareHouseAddress is left out of the line
                            // instead of being sent as null.
                            orderobj.put("wareHouseAddress",orderobj_.getString("warehouseaddress").equals("null")?null:orderobj_.getString("warehouseaddress"));
                            // When warehouseid is "null", the fixed defaultWarehouseId is sent in
                            // its place.
                            orderobj.put("wareHouseID",orderobj_.getString("warehouseid").equals("null")?defaultWarehouseId:orderobj_.getString("warehouseid"));


                            loadTruct_arr.put(orderobj);
                        }
                    }

                    main_ob.put("lstorders",loadTruct_arr);

                    // Every deleted spare product is reported, whatever its state was before it
                    // was removed.
                    JSONArray removedProducts_arr = new JSONArray();
                    for (int j = 0; j < removedProducts.size(); j++) {
                        JSONObject orderobj = new JSONObject();
                        orderobj.put("productID",removedProducts.get(j).extra);
                        orderobj.put("warehouseID",removedProducts.get(j).ident);
                        removedProducts_arr.put(orderobj);
                    }

                    main_ob.put("removeProductsList",removedProducts_arr);


                    // Inventory transfers are sent as the route listed them, those whose rows
                    // are ticked for loading, marked loaded as the orders are.
                    JSONArray inventoryOrders = new JSONArray();
                    // This parse reads invOrdersJson a second time. put returns the same object,
                    // so the transfer is sent with all its original fields plus isLoaded set to 1.
                    JSONArray transfers = new JSONArray(invOrdersJson);
                    for (int j = 0; j < transfers.length(); j++) {
                        for (int i = 0; i < orderRows.size(); i++) {
                            if (orderRows.get(i).loaded && orderRows.get(i).title.equals(transfers.getJSONObject(j).getString("inventoryTransferID"))) {
                                inventoryOrders.put(transfers.getJSONObject(j).put("isLoaded", 1));
                            }
                        }
                    }
                        main_ob.put("inventoryOrders",inventoryOrders);


                    // Every spare product row still in the list is sent with its required
                    // quantity. Only rows removed through RemoveRowClick are left out.
                    JSONArray product_ar = new JSONArray();
                    for (int j = 0; j < productRows.size(); j++) {
                        JSONObject orderobj = new JSONObject();
                        orderobj.put("productID",productRows.get(j).extra);
                        orderobj.put("qty",productRows.get(j).key);
                        orderobj.put("wareHouseID",productRows.get(j).ident);
                        product_ar.put(orderobj);
                    }





                    main_ob.put("lstproducts",product_ar);


                    System.out.println("Load array:" + main_ob);

                    String url = "https://api.routing.example/driverapi/api/v1/order/route/updatewarehousepickup";

                    String payload_d = main_ob.toString();
                    // The progress indicator appears just before the request. On IOException it is
                    // hidden here, because the callback will not be called.
                    AppUtils.getInstance().showProgress(Activity_LoadTruck.this);
                    try {
                        ApiRequests.getInstance().postJsonWithToken(url, payload_d, token,new LoadTruckCallback(truckActivity));
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppUtils.getInstance().hideProgress();
                    }
                } catch (JSONException e) {
                    // A JSONException while building the body is rethrown and stops the app. If it
                    // is thrown, the request is not sent.
                    throw new RuntimeException(e);
                }

                orderProducts.size();


            }
        });
        //navigate to previous screen
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // Select-all for orders sets or clears the loaded flag on every order row and redraws the
        // list. It does not change state or status.
        allLoadOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox1 = ((CheckBox) view);
                if (checkBox1.isChecked()) {
                    for (int i = 0; i < orderRows.size(); i++) {
                        orderRows.get(i).loaded = true;
                        orderRowAdapter.notifyDataSetChanged();
                    }
                } else if (!checkBox1.isChecked()) {
                    for (int i = 0; i < orderRows.size(); i++) {
                        orderRows.get(i).loaded = false;
                        orderRowAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        allLoadPreviewCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox1 = ((CheckBox) view);
                if (checkBox1.isChecked()) {
                    for (int i = 0; i < orderLines.size(); i++) {
                        orderLineAdapter.notifyDataSetChanged();
                    }
                } else if (!checkBox1.isChecked()) {
                    for (int i = 0; i < orderLines.size(); i++) {
                        orderLineAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        bulkLoadOrderButton.setOnClickListener(new View.OnClickListener() {
            // Bulk loading of orders. Nothing changes and a toast is shown when no order row is
            // ticked. Otherwise, each ticked row has every line with its id marked Loaded, its
            // state set to "Loaded" and its status set to the number of those lines.
            @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
            @Override
            public void onClick(View view) {
                int itemCount = 0;
                for (int i = 0; i < orderRows.size(); i++) {
                    if (orderRows.get(i).loaded) {
                        itemCount++;
                    }
                }
                if (itemCount == 0) {
                    Toast toast = Toast.makeText(Activity_LoadTruck.this, "Select Items to Load!", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    for (int i = 0; i < orderRows.size(); i++) {
                        if (orderRows.get(i).loaded) {

                            // loadedNames is cleared before each order, so its size counts only
                            // that order's lines. For example, an order with three lines gets
                            // status "3". A transfer row has no lines in orderLines, so it stays
                            // unchanged.
                            loadedNames.clear();
                            for(int k=0; k<orderLines.size(); k++) {
                                if(orderLines.get(k).size.equals(orderRows.get(i).title)) {
                                    orderLines.get(k).status = "Loaded";
                                    loadedNames.add(orderLines.get(k).status);
                                    orderRows.get(i).state = "Loaded";
                                    orderRows.get(i).status = String.valueOf(loadedNames.size());
                                    orderRowAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }

            }
        });


        //Orders of this warehouse
   try{

        // Clearing first means the merge below starts from an empty list.
        if (orderRows.size() > 0){
            orderRows.clear();
        }

        JSONArray orderarr_ = new JSONArray(ordersJson);
       System.out.println("OrdersArray:"+orderarr_);

       for (int j = 0; j < orderarr_.length(); j++) {
            JSONObject orderobj = orderarr_.getJSONObject(j);
            String warehouse_id = orderobj.getString("warehouseid");
            String isLoaded_check = orderobj.getString("isLoaded");
            // Only lines for this stop's warehouse whose isLoaded text is "0" become rows.
            if (warehouse_id.equals(stopId)&&isLoaded_check.equals("0")) {
                String OrderID = orderobj.getString("orderID");
                String Amount = orderobj.getString("totalAmount");
                String Quantity = orderobj.getString("qty");
                String CustomerName = orderobj.getString("customerName");
                String CustomerID = orderobj.getString("customerID");
                String ordernumber = orderobj.getString("orderNumber");
                String warehouse = orderobj.getString("warehouseid");
                boolean isAdd = true;
                // Lines of the same order are merged into one row by adding their quantities. For
                // example, two lines of order A with qty 2 and 3 become one row with author "5".
                // qty must be integer text, since Integer.parseInt throws NumberFormatException on
                // a value such as "2.5", and the catch below does not handle that exception.
                if (orderRows.size() > 0) {
                    for (int i = 0; i < orderRows.size(); i++) {
                        if (orderRows.get(i).title.equals(OrderID)) {
                            int qty1 = Integer.parseInt(orderRows.get(i).author);
                            int qty2 = Integer.parseInt(Quantity);
                            int total = qty1 + qty2;
                            String v_tot_qty = String.valueOf(total);
                            orderRows.get(i).author = v_tot_qty;
                            isAdd = false;
                            break;
                        } else {
                            isAdd = true;
                        }
                    }
                } else {
                    isAdd = true;
                }
                if (isAdd) {
                    orderRows.add(new StatusRecord(OrderID,ordernumber, Quantity, Amount, CustomerName, CustomerID, warehouse, ""));
                }
            }
        }

       // For each transfer, the productQty values of its products are added up as doubles. The sum
       // is then rounded to a whole number by DecimalFormat("#") with half-even rounding. For
       // example, 1.5 + 2 = 3.5 becomes "4", and 2.5 becomes "2".
       JSONArray inv_orderarr_ = new JSONArray(invOrdersJson);
       for (int j = 0; j < inv_orderarr_.length(); j++) {
           JSONObject orderobj = inv_orderarr_.getJSONObject(j);
           String invOrderId = orderobj.getString("inventoryTransferID");
           String amount = orderobj.getString("amount");
           JSONArray pro_arr = orderobj.getJSONArray("inventoryProducts");
           double quantity = 0;
           for(int i = 0; i< pro_arr.length(); i++)
           {
               JSONObject proObj = pro_arr.getJSONObject(i);
               double pro_qty = proObj.getDouble("productQty");
               quantity = quantity + pro_qty;
           }
           String Quantity = ""+quantity;
           String warehouse = orderobj.getString("towarehouseName");
           String warehouse_id = orderobj.getString("towarehouseID");
           String ordernumber = orderobj.getString("transferNumber");
           String fromwarehouseid = orderobj.getString("fromwarehouseID");
           double dQuantity = Double.parseDouble(Quantity);
           DecimalFormat df = new DecimalFormat("#");
           Quantity = df.format(dQuantity);
           String isLoaded_check = orderobj.getString("isLoaded");
           System.out.println("startwarehouseID:"+stopId);
           System.out.println("warehouseid:"+fromwarehouseid);
           boolean isAdd = true;
           if (orderRows.size() > 0) {
        for (int i = 0; i < orderRows.size(); i++) {
            if (orderRows.get(i).title.equals(invOrderId)) {
                int qty1 = Integer.parseInt(orderRows.get(i).author);
                // The rounded text is always whole, so parseInt succeeds here. The value in author
                // must also be whole.
                int qty2 = Integer.parseInt(Quantity);
                int total = qty1 + qty2;
                String v_tot_qty = String.valueOf(total);
                orderRows.get(i).author = v_tot_qty;
                isAdd = false;
                break;
            } else {
                isAdd = true;
            }
        }
    } else {
        isAdd = true;
    }
    // A new transfer row is added only when the transfer starts from this stop's warehouse and its
    // isLoaded text is "0". Its row uses the destination warehouse name and id in the customer
    // fields.
    if (isAdd&&stopId.equals(fromwarehouseid)&&isLoaded_check.equals("0")) {
        orderRows.add(new StatusRecord(invOrderId,ordernumber, Quantity, amount, warehouse, warehouse_id,fromwarehouseid, ""));
    }

           // One refresh task is queued on the UI thread for each transfer read.
           Activity_LoadTruck.this.runOnUiThread(new LoadTruckRefreshRunnable(this));

       }

       if (orderLines.size() > 0) {
           orderLines.clear();
       }

       // Order lines are not merged. Every line for this warehouse with isLoaded "0" gets its own
       // entry, and these entries back the preview list and the load toggles.
       for (int j = 0; j < orderarr_.length(); j++) {
           JSONObject orderobj = orderarr_.getJSONObject(j);
           String OrderID = orderobj.getString("orderID");
           String Quantity = orderobj.getString("qty");
           String productName = orderobj.getString("productName");
           String lineAmount = orderobj.getString("lineAmount");
           String productID = orderobj.getString("productID");
           String orderedOn = orderobj.getString("orderedOn");
           String isLoaded_check = orderobj.getString("isLoaded");
           if (orderobj.getString("warehouseid").equals(stopId)&&isLoaded_check.equals("0")) {
               orderLines.add(new StatusEntry(productName, Quantity, orderedOn, "", OrderID, productID, lineAmount));
           }

           Activity_LoadTruck.this.runOnUiThread(new LoadTruckUpdateRunnable(this));
       }

       System.out.println("listorders size:"+orderRows.size());

   }catch(JSONException e){
    // On a JSONException, the error is only printed, so the lists keep whatever was added before
    // the bad element and the screen stays open.
    e.printStackTrace();
}
    }


    /**
     * Logs str in pieces of at most 3000 characters through recursion. For example, 7000
     * characters give entries of 3000, 3000 and 1000. An empty string gives one empty entry.
     */
    public void logLongString(String str, String tag) {
        if(str.length() > 3000) {
            Log.i(tag, str.substring(0, 3000));
            logLongString(str.substring(3000), tag);
        } else
            Log.i(tag, str);
    }


    /**
     * Scratch list that is cleared before an order's lines are marked. Its size becomes the count
     * written to the row's status.
     */
    public final ArrayList<String> loadedNames = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    // Setup search products

    public ArrayList<CustomerItem> filteredItems = new ArrayList<>();
    public final ArrayList<ProductRow> unusedItems1 = new ArrayList<>();
    public ArrayList<ProductRow> unusedList = new ArrayList<>();
    public ArrayList<ProductRow> unusedItems2 = new ArrayList<>();
    public final ArrayList<OrderProduct> unusedEntries = new ArrayList<>();
    public OrderProductLoadAdapter unusedAdapter;
    public RecyclerView hiddenRecycler;


    public ProductLoadAdapter spareAdapter;

    public RecyclerView unusedRecycler;


    /**
     * Keeps the items whose trimmed, lowercased name contains the lowercased query. The query
     * itself is not trimmed, and an empty query matches every item. Each call builds a new
     * filteredItems list and hands it to filterAdapter, so allItems and filterAdapter must both be
     * set first.
     */
    public static void filterItems(Activity_LoadTruck activity_loadTruck, String query) {
        activity_loadTruck.filteredItems = new ArrayList<>();
        int matchedCount = 0;

        for (CustomerItem item : activity_loadTruck.allItems) {
            System.out.println("Item change:" + item.name.toLowerCase());
            if (item.name.toLowerCase().trim().contains(query.toLowerCase())) {
                activity_loadTruck.filteredItems.add(item);
                matchedCount++;
            }
        }
        LogUtil.printList(activity_loadTruck.filteredItems, new StringBuilder("filteredlist:"), System.out);

        if (activity_loadTruck.filteredItems.isEmpty()) {

            activity_loadTruck.filteredItems.clear();

        } else {
            androidx.activity.ScreenUtils.printLabeled("matchedcount:", matchedCount, System.out);
        }
        activity_loadTruck.filterAdapter.setItems(activity_loadTruck.filteredItems);
        activity_loadTruck.filterAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the success dialog with msg as its title; the OK button is handled by
     * LoadTruckRoute360ClickListener.
     */
    public static void showAlert(Activity_LoadTruck truck, String msg) {


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(truck);
        View alertLayout = truck.getLayoutInflater().inflate(R.layout.activity_successalert, null);
        alertDialog.setView(alertLayout);

        AlertDialog dialog = alertDialog.create();
        // The window animation is set on the created dialog before it is shown so that it applies
        // to the entrance.
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        AppCompatButton btn_ok = (AppCompatButton) WidgetUtils.showAndFind(dialog, false, false, alertLayout, R.id.btn_Okalrt);
        AppCompatTextView tittle_alert = alertLayout.findViewById(R.id.tittleAlert_tv);
        tittle_alert.setText(msg);

        btn_ok.setOnClickListener(new LoadTruckRoute360ClickListener(truck, dialog));
    }

}
