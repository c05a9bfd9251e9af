/*
 * Drives the start-of-day route loading screen. onCreate inflates the layout into the base content
 * area and reads the intent extras, the route id from shared preferences and the user token from
 * the local user table. It then shows a non-cancelable loading dialog and requests the route's
 * drafted orders for RouteLoadNewLocationHolder. Its public lists are shared state that the
 * listener classes reach through this activity: a productItems row owns every order whose size
 * equals the row's title. Tab buttons change highlights and visibility, and NextClickListener
 * turns the final state into extras for Activity_RoutePayment.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.LoadOrderAdapter;
import app.adapter.OrderLineAdapter;
import app.adapter.OrderProductLoadAdapter;
import app.adapter.OrderRowAdapter;
import app.adapter.ProductLoadAdapter;
import app.callbacks.RouteLoadNewLocationHolder;
import app.database.DatabaseHelper;
import app.model.CustomerItem;
import multiselect.MultiSelectAdapter;
import app.model.OrderProduct;
import app.model.ProductRow;
import app.model.StatusEntry;
import app.model.StatusRecord;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import util.LogUtil;

import org.json.JSONArray;

public class Activity_RouteLoading_NewLocation extends BaseActivity {

    public AppCompatButton viaProductsButton;
    public AppCompatButton productsButton;
    public AppCompatButton previewButton;
    public LinearLayout productLayout;
    public AppCompatButton addProductButton;
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    public RecyclerView mainRecycler;
    public RecyclerView startPointRecycler;
    public RecyclerView otherPointRecycler;
    public OrderProductLoadAdapter extraAdapter;
    public LoadOrderAdapter otherPointAdapter;
    public AppCompatButton viaOrderButton;
    public AppCompatButton viaPreviewButton;
    public Dialog loadingDialog;
    public ArrayList<CustomerItem> allItems;
    public String userToken;
    public MultiSelectAdapter itemAdapter;
    public String routeID;
    /**
     * Four parallel arrays rebuilt by NextClickListener on each Next click, one entry per
     * non-destination warehouse stop: the stop id, the stop name, the stop id again, and a "0" or
     * "1" flag for whether any warehouse line belongs to that stop. The same index always means
     * the same stop.
     */
    public JSONArray stopArraySequenced_ar;
    public RecyclerView orderRecycler;
    public JSONArray sequencedWarhouse1_ar;
    public RecyclerView productRecycler;
    public JSONArray sequencedstreetID_ar;
    public OrderRowAdapter productAdapter;
    public JSONArray warehouseFlag_ar;
    public OrderLineAdapter orderAdapter;
    public RecyclerView routeRecycler;
    public ProductLoadAdapter spareAdapter;
    public SharedPreferences prefs;
    public String stopJson;
    public LinearLayout productLoadLayout;
    public LinearLayout previewLoadLayout;
    public AppCompatButton loadProductButton;
    public CheckBox loadAllProductCheck;
    public CheckBox loadAllPreviewCheck;
    public CheckBox viaProductCheck;
    public Activity_RouteLoading_NewLocation currentActivity;
    /**
     * Rows shown in orderRecycler. Each row's loaded flag follows its checkbox and drives the
     * load-all checkbox and the Load button. The listeners compare its state with "NotLoaded",
     * "Loaded" and "Partially Loaded", and its status holds, as text, the count of orders marked
     * loaded for it.
     */
    public final ArrayList<StatusRecord> productItems = new ArrayList<>();
    public final ArrayList<ProductRow> secondaryItems = new ArrayList<>();
    public final ArrayList<OrderProduct> spareHolders = new ArrayList<>();
    /**
     * Scratch list cleared before each row is loaded; only its size is read, and it becomes that
     * row's status count.
     */
    public final ArrayList<String> loadedIds = new ArrayList<>();
    /**
     * Order lines shown in productRecycler. An order belongs to the productItems row whose title
     * equals the order's size, and the load actions set its status to "Loaded" or "NotLoaded".
     */
    public final ArrayList<StatusEntry> orders = new ArrayList<>();
    /**
     * Set from AppUtils.isWarehouseEnabled. When false, NextClickListener writes one constant
     * warehouseid for every row instead of each row's ident.
     */
    public boolean useWarehouseIds = false;
    public String warehouseStart = "";
    /**
     * Comes from the intent. When true, NextClickListener checks the warehouse stops and may ask
     * for confirmation, instead of requiring that something be loaded.
     */
    public boolean isNewLocation = false;
    /**
     * NextClickListener compares this with "both" and "product" when the location is not new. Any
     * other value, including this empty default, requires at least one loaded order before Next
     * navigates.
     */
    public String loadMode = "";
    public String pendingTitle = "";
    public String getAllOrders = "";
    public ArrayList<String> pendingNames = new ArrayList<>();
    public ArrayList<String> pendingIds = new ArrayList<>();
    public String warehouseChecked = "0";
    public String pendingTag = "";
    /** The warehouse chosen in the product dialog; "0" while none is. */
    public String defaultRouteId = "0";
    public final ArrayList<ProductRow> spareItems = new ArrayList<>();
    /**
     * Warehouse product lines shown in otherPointRecycler. NextClickListener flags a warehouse
     * stop when some line's ident equals the stop id, and it sends every line in
     * loadviaProductArray when any line is not Loaded.
     */
    public final ArrayList<StatusRecord> warehouseItems = new ArrayList<>();
    /**
     * Replaced with a new list on every filterItems call.
     */
    public ArrayList<CustomerItem> filteredItems = new ArrayList<>();
    /**
     * Recomputed on each Next click: true when at least one warehouse stop has no matching
     * warehouse line.
     */
    public boolean hasUnloadedWarehouse = false;

    /**
     * Android creates activities through this no-argument constructor; all setup happens in
     * onCreate.
     */
    public Activity_RouteLoading_NewLocation() {
    }

    /**
     * Rebuilds filteredItems from allItems with a case-insensitive substring match and hands the
     * result to itemAdapter, so allItems and itemAdapter must be set first. The item name is
     * trimmed but the search text is not: "Ab" becomes "ab" and matches " Abc ", while "ab " does
     * not match "abc".
     */
    public static void filterItems(Activity_RouteLoading_NewLocation outerClass, String text) {
        String lowerCaseText = text.toLowerCase();
        outerClass.filteredItems = new ArrayList<>();
        int count = 0;
        for (CustomerItem item : outerClass.allItems) {
            System.out.println("Item change:" + item.name.toLowerCase());
            if (item.name.toLowerCase().trim().contains(lowerCaseText)) {
                outerClass.filteredItems.add(item);
                count++;
            }
        }
        LogUtil.printList(outerClass.filteredItems, new StringBuilder("filteredlist:"), System.out);
        if(outerClass.filteredItems.isEmpty()){
            outerClass.filteredItems.clear();
        }else {
            androidx.activity.ScreenUtils.printLabeled("matchedcount:",count,System.out);
        }

        // Even an empty result is passed on, so the list shows no rows when nothing matches.
        outerClass.itemAdapter.setItems(outerClass.filteredItems);
        outerClass.itemAdapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void onCreate(Bundle presavedState) {
        super.onCreate(presavedState);

        // getSystemService(LAYOUT_INFLATER_SERVICE) returns the framework LayoutInflater. The content
        // goes at index 0 of BaseActivity's parentLayout, so it sits before any views the base
        // layout has already added.
        @SuppressLint("WrongConstant") LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_routeloading, null, false);
        // Include all child Layout views in BaseActivity parent Layout.
        contentLayout.addView(contentView, 0);
        // The base activity's own title view and add button are reused, and the action bar title
        // is hidden so only that title shows.
        titleText.setText("Route Loading (SOD)");
        addButton.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Kept so that the warehouse adapter below receives this activity.
        this.currentActivity = this;

        android.os.Bundle extras = this.getIntent().getExtras();
        // Without extras, stopJson stays null and the flags keep their defaults. A bundle that
        // lacks a key gives null for that string.
        if (extras != null) {
            this.stopJson = extras.getString("StopJSON");
            this.warehouseStart = extras.getString("warehousestart");
            this.isNewLocation = extras.getBoolean("isnewlocation");
            androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("StopJSON--"), this.stopJson, System.out);
            System.out.println("warehousestart--" + this.warehouseStart);
            this.getAllOrders = extras.getString("GetallOrders");
        }
        this.prefs = this.getSharedPreferences("rdPreferences", 0);
        // Mode 0 is MODE_PRIVATE. The route id falls back to "0" only when the key is absent.
        this.routeID = this.prefs.contains("RouteId_pref") ? this.prefs.getString("RouteId_pref", null) : "0";

        AlertDialog.Builder alertDialog2Builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        AlertDialog.Builder dialogparams = alertDialog2Builder;
        dialogparams.setCancelable(false);
        @SuppressLint("WrongConstant") LayoutInflater dialoginflater = this.getLayoutInflater();
        dialogparams.setView(dialoginflater.inflate(R.layout.layout_avi, null));
        // The dialog is non-cancelable, so the back key cannot close it. It is shown before the
        // database read and the request, and in this method only the IOException path dismisses
        // it.
        loadingDialog = alertDialog2Builder.create();
        loadingDialog.show();

        this.useWarehouseIds = AppUtils.isWarehouseEnabled(this);
        DatabaseHelper mDatabaseHelper = new DatabaseHelper(this);
        SQLiteDatabase mSqLiteDatabase = mDatabaseHelper.getWritableDatabase();
        mSqLiteDatabase = mDatabaseHelper.getReadableDatabase();
        // The row count is checked first, so the user table is queried only when it has rows. Only
        // the first row's token is kept, and userToken stays null when the table is empty. The
        // finally block closes the helper whether or not a query throws.
        try {
            long userProfileCount = mSqLiteDatabase.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong();
            if (userProfileCount > 0) {
                Cursor userProfileCursor = mSqLiteDatabase.rawQuery("select * from user ;", null);
                if (userProfileCursor != null && userProfileCursor.moveToFirst()) {
                    userProfileCursor.getString(userProfileCursor.getColumnIndex("user_name"));
                    userProfileCursor.getString(userProfileCursor.getColumnIndex("user_id"));
                    this.userToken = userProfileCursor.getString(userProfileCursor.getColumnIndex("token"));
                    userProfileCursor.getString(userProfileCursor.getColumnIndex("Email"));
                }
            }
        } finally {
            mDatabaseHelper.close();
        }
        // Initialize Recycler and Adapter
        this.orderRecycler = (RecyclerView) this.findViewById(R.id.rcOrderList);
        // orderRecycler holds productItems through OrderRowAdapter, and productRecycler holds
        // orders through OrderLineAdapter; keep that pairing in the tab handlers below.
        this.productRecycler = (RecyclerView) this.findViewById(R.id.rcProductList);

        this.productLoadLayout = (LinearLayout) this.findViewById(R.id.bulkloadLayoutProduct);
        LinearLayout viaProductLayout = (LinearLayout) this.findViewById(R.id.bulkviaProductLayout);

        this.loadProductButton = (AppCompatButton) this.findViewById(R.id.bulk_loadProduct);
        this.loadAllProductCheck = (CheckBox) this.findViewById(R.id.all_load_check_product);

        this.productLayout = (LinearLayout) this.findViewById(R.id.productLayout);
        this.addProductButton = (AppCompatButton) this.findViewById(R.id.add_product);
        AppCompatButton bulkProductButton = (AppCompatButton) this.findViewById(R.id.bulk_productload);

        this.previewLoadLayout = (LinearLayout) this.findViewById(R.id.bulkloadLayoutPreview);
        Button previewLoadButton = (Button) this.findViewById(R.id.bulk_loadPreview);
        this.loadAllPreviewCheck = (CheckBox) this.findViewById(R.id.all_load_check_preview);
        CheckBox viaProductCheckBox = (CheckBox) this.findViewById(R.id.all_viaproduct);
        this.viaProductCheck = (CheckBox) this.findViewById(R.id.all_check_viaProduct);
        this.startPointRecycler = (RecyclerView) this.findViewById(R.id.recycler_startpointitems);
        this.otherPointRecycler = (RecyclerView) this.findViewById(R.id.recycler_otherpointItems);

        // Using the product adapter in first line
        this.productAdapter = new OrderRowAdapter(productItems);
        RecyclerView.LayoutManager productLayoutManager = new LinearLayoutManager(this);
        this.orderRecycler.setLayoutManager(productLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(this.orderRecycler);
        this.orderRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        // Row controls get their listeners only in OrderRowBinder.onItemClick, when a row is
        // tapped, and each listener keeps the adapter position of that tap.
        this.orderRecycler.setAdapter(this.productAdapter);

        // Recycler item click listener
        this.orderRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.orderRecycler, new OrderRowBinder(this)));

        // User for preview the orders
        this.orderAdapter = new OrderLineAdapter(this, orders);
        RecyclerView.LayoutManager orderLayoutManager = new LinearLayoutManager(this);
        this.productRecycler.setLayoutManager(orderLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(this.productRecycler);
        this.productRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        this.productRecycler.setAdapter(this.orderAdapter);
        // Preview rows only print the tapped order's path.
        this.productRecycler.addOnItemTouchListener(
                new RecyclerItemClickListener(this, this.productRecycler, new OrderRowBinder.MyAdapter1(this))
        );
        this.viaOrderButton = (AppCompatButton) this.findViewById(R.id.btn_ViaTOrder);
        this.viaPreviewButton = (AppCompatButton) this.findViewById(R.id.btn_ViaTPreview);
        this.viaProductsButton = (AppCompatButton) this.findViewById(R.id.btn_ViaProducts);
        this.productsButton = (AppCompatButton) this.findViewById(R.id.btn_products);
        this.previewButton = (AppCompatButton) this.findViewById(R.id.btn_preview);

        // This already runs on the UI thread, so runOnUiThread runs the dialog task at once.
        addProductButton.setOnClickListener(v -> {
            this.runOnUiThread(new ProductLoadDialog(this));
        });

        // Via-products tab: hides both lists, both load bars and the sub-tabs, leaving only
        // productLayout visible.
        this.viaProductsButton.setOnClickListener((onClickView) -> {
            this.viaProductsButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn1));
            this.viaOrderButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn4));
            this.viaPreviewButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn4));
            this.productsButton.setVisibility(View.GONE);
            this.previewButton.setVisibility(View.GONE);
            this.productRecycler.setVisibility(View.GONE);
            this.orderRecycler.setVisibility(View.GONE);
            this.productLoadLayout.setVisibility(View.GONE);
            this.previewLoadLayout.setVisibility(View.GONE);
            this.productLayout.setVisibility(View.VISIBLE);
        });

        // Via-order tab: shows the productItems list with its load bar. productRecycler is
        // INVISIBLE rather than GONE, so it keeps its layout space.
        viaOrderButton.setOnClickListener((v) -> {
            this.viaOrderButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn1));
            this.viaPreviewButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn4));
            this.viaProductsButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn4));
            this.productsButton.setVisibility(View.GONE);
            this.previewButton.setVisibility(View.GONE);
            this.productRecycler.setVisibility(View.INVISIBLE);
            this.orderRecycler.setVisibility(View.VISIBLE);
            this.productLoadLayout.setVisibility(View.VISIBLE);
            this.previewLoadLayout.setVisibility(View.GONE);
            this.productLayout.setVisibility(View.GONE);

        });

        // Via-preview tab: shows the Orders and Preview sub-tabs with Orders selected, and the
        // same list as via-order. productLoadLayout is first hidden and then made visible, so it
        // ends visible.
        this.viaPreviewButton.setOnClickListener((v) -> {
            this.productLoadLayout.setVisibility(View.GONE);
            this.viaPreviewButton.setBackgroundDrawable(this.getDrawable(R.drawable.shape_btn3));
            this.viaOrderButton.setBackgroundDrawable(this.getDrawable(R.drawable.shape_btn2));
            this.viaProductsButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn4));
            this.productsButton.setBackgroundDrawable(this.getDrawable(R.drawable.shape_btn1));
            this.previewButton.setBackgroundDrawable(this.getDrawable(R.drawable.shape_btn4));
            this.productsButton.setText("Orders");
            this.productsButton.setVisibility(View.VISIBLE);
            this.previewButton.setVisibility(View.VISIBLE);
            this.productRecycler.setVisibility(View.INVISIBLE);
            this.orderRecycler.setVisibility(View.VISIBLE);
            this.previewLoadLayout.setVisibility(View.GONE);
            this.productLoadLayout.setVisibility(View.VISIBLE);
            this.productLayout.setVisibility(View.GONE);
        });
        // Orders sub-tab: goes back to the productItems list with its load bar.
        this.productsButton.setOnClickListener((onClickView) -> {
            this.productsButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn1));
            this.previewButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn4));
            this.productRecycler.setVisibility(View.INVISIBLE);
            this.orderRecycler.setVisibility(View.VISIBLE);
            this.productLoadLayout.setVisibility(View.VISIBLE);
            this.previewLoadLayout.setVisibility(View.GONE);
        });
        // Preview sub-tab: shows the orders list with no load bar and refreshes it, so status
        // changes made by the load actions are drawn.
        this.previewButton.setOnClickListener((onClickView) -> {
            this.previewButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn3));
            this.productsButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn2));
            this.productRecycler.setVisibility(View.VISIBLE);
            this.orderRecycler.setVisibility(View.INVISIBLE);
            this.previewLoadLayout.setVisibility(View.GONE);
            this.productLoadLayout.setVisibility(View.GONE);
            this.runOnUiThread(() -> {
                this.orderAdapter.notifyDataSetChanged();
            });
        });

        // Next builds the payload and navigates; see NextClickListener.
        findViewById(R.id.btn_Lnext).setOnClickListener(new NextClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(v -> this.onBackPressed());


        // Sets every row's loaded flag to the checkbox state; with no rows nothing changes. No
        // row's state changes here, only which rows the Load button will act on.
        this.loadAllProductCheck.setOnClickListener(v -> {
            final CheckBox loadAll = (CheckBox) v;
            if (loadAll.isChecked()) {
                for (int i = 0; i < this.productItems.size(); ++i) {
                    this.productItems.get(i).loaded = true;
                    this.productAdapter.notifyDataSetChanged();
                }
            } else if (!loadAll.isChecked()) {
                for (int i = 0; i < this.productItems.size(); ++i) {
                    this.productItems.get(i).loaded = false;
                    this.productAdapter.notifyDataSetChanged();
                }
            }
        });

        // Both branches only refresh the preview list once per order
        this.loadAllPreviewCheck.setOnClickListener(v -> {
            // Neither branch changes any order, and with no orders nothing is refreshed.
            final CheckBox loadAll = (CheckBox) v;
            if (loadAll.isChecked()) {
                for (int i = 0; i < orders.size(); ++i) {
                    this.orderAdapter.notifyDataSetChanged();
                }
            } else if (!loadAll.isChecked()) {
                for (int i = 0; i < orders.size(); ++i) {
                    this.orderAdapter.notifyDataSetChanged();
                }
            }
        });


        // Marks orders for every checked row. For a row titled "A" with orders sized "A", "B",
        // "A", orders 0 and 2 become Loaded, loadedIds grows to 2 and the row's status becomes
        // "2". A checked row with no matching order keeps its state and status, and the checked
        // flags stay set afterwards.
        this.loadProductButton.setOnClickListener(v -> {
            int checkCount = 0;
            for (int i = 0; i < productItems.size(); i++) {
                if (productItems.get(i).loaded) {
                    checkCount++;
                }
            }
            // With nothing checked, only a toast is shown.
            if (checkCount == 0) {
                Toast.makeText(this, "Select Items to Load!", Toast.LENGTH_LONG).show();
            } else {
                for (int itemIndex = 0; itemIndex < productItems.size(); ++itemIndex) {
                    if (productItems.get(itemIndex).loaded) {
                        // Cleared for each row, so the count covers only this row's orders.
                        loadedIds.clear();
                        for (int orderIndex = 0; orderIndex < orders.size(); ++orderIndex) {
                            if (orders.get(orderIndex).size.equals(productItems.get(itemIndex).title)) {
                                orders.get(orderIndex).status = "Loaded";
                                loadedIds.add(orders.get(orderIndex).status);

                                productItems.get(itemIndex).state = "Loaded";
                                productItems.get(itemIndex).status = String.valueOf(loadedIds.size());
                                productAdapter.notifyItemChanged(itemIndex);
                            }
                        }
                    }
                }

            }
        });

        // Warehouse product lines go to the lower recycler through LoadOrderAdapter.
        this.otherPointAdapter = new LoadOrderAdapter(currentActivity, warehouseItems);
        LinearLayoutManager otherPointLayoutManager = new LinearLayoutManager(this);
        this.otherPointRecycler.setLayoutManager(otherPointLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(this.otherPointRecycler);
        this.otherPointRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        this.otherPointRecycler.setAdapter(this.otherPointAdapter);
        try {
            // The result reaches RouteLoadNewLocationHolder. An IOException is printed and the
            // loading dialog is dismissed.
            ApiRequests.getInstance().getDraftedRouteOrdersSod(this.routeID, userToken, new RouteLoadNewLocationHolder(this));
        } catch (IOException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
