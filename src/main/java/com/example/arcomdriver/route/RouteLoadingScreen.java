/*
 * Base activity for the start-of-day loading screen. It inflates the shared layout, reads the
 * route id and the user's token, and lets the subclass build its adapters and extra views in
 * bindScreen. It then wires the order list, the bulk-load buttons and the tabs, and requests the
 * route's drafted orders. Order rows and lines are linked by line size equal to row title, and
 * toggleOrder changes a row and all its lines together. Every handler reaches the subclass's lists
 * and adapters through the abstract getters, so these must return the same objects on each call or
 * changes are lost.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.LoadOrderAdapter;
import app.adapter.OrderLineAdapter;
import app.adapter.OrderRowAdapter;
import app.model.CustomerItem;
import app.model.StatusEntry;
import app.model.StatusRecord;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import multiselect.MultiSelectAdapter;
import okhttp3.Callback;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The start-of-day route loading screen of Activity_RouteLoading and Activity_RouteLoadingWMS: the
 * route's order rows (loaded per row or the checked rows at once), the preview of their lines, the
 * product rows loaded via products, and Next to Activity_RoutePayment. Each screen keeps its own
 * names for its lists, adapters and tab buttons and hands them over through the methods below.
 */
public abstract class RouteLoadingScreen extends RouteScreen {
    /**
     * Stays "0" only when the preference holds no route id; onCreate sets it before the
     * drafted-orders request uses it.
     */
    public String routeID = "0";
    /**
     * The StopJSON extra, passed to the payment step unchanged; "[]" when the screen opens without
     * extras.
     */
    public String stopsJson = "[]";
    /** Route approach from the server: "order", "product" or "both". */
    public String loadMode = "";
    public String routeLocationId = "";
    public String locationName = "";

    // Views of the product dialog and its multi-select picker
    public Spinner warehouseSpinner;
    public ArrayList<String> warehouseNames = new ArrayList<>();
    public ArrayList<String> warehouseIds = new ArrayList<>();
    /** The warehouse chosen in the product dialog; "0" while none is. */
    public String selectedWarehouseId = "0";
    public String selectedWarehouseName = "";
    public Dialog multiSelectDialog;
    public ArrayList<CustomerItem> multiSelectItems = new ArrayList<>();
    public ArrayList<CustomerItem> filteredItems = new ArrayList<>();
    public MultiSelectAdapter multiSelectAdapter;

    /**
     * These views are found in onCreate before bindScreen runs, so subclasses can use them there.
     */
    public CheckBox loadAllOrdersCheck;
    public AppCompatButton productsButton;
    public AppCompatButton previewButton;
    public RecyclerView ordersList;
    public RecyclerView linesList;
    public LinearLayout ordersLoadLayout;
    public LinearLayout previewLoadLayout;
    public LinearLayout productLayout;

    /** Order rows, one per order id. */
    protected abstract ArrayList<StatusRecord> orderRecords();

    protected abstract OrderRowAdapter orderRecordsAdapter();

    /** Every order line; a line belongs to the order row whose title equals the line's size. */
    protected abstract ArrayList<StatusEntry> orderLines();

    protected abstract OrderLineAdapter orderLinesAdapter();

    /** Product rows to load here. */
    protected abstract ArrayList<StatusRecord> productRecords();

    protected abstract LoadOrderAdapter productRecordsAdapter();

    /** Product rows loaded at a later stop. */
    protected abstract ArrayList<StatusRecord> laterProductRecords();

    /**
     * Keeps the start warehouse, the warehouse-tracking flag and the loading dialog, finds the
     * screen's own views, makes its adapters and lists and binds the tabs (bindTabs, bindProductChecks).
     */
    protected abstract void bindScreen(String warehouseStart, boolean allWarehouses, AlertDialog loadingDialog);

    /** Sets the load button (and any other button) of an order row when it is clicked. */
    protected abstract void bindOrderRow(View view, int position);

    /** The dialog that adds product rows. */
    protected abstract Runnable productDialog();

    /** Takes the drafted orders: fills the order lists and, by the route approach, asks for the products. */
    protected abstract Callback draftedOrdersCallback();

    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_routeloading, null, false);
        // Added at index 0, so this layout comes before any views the content area already holds.
        contentLayout.addView(contentView, 0);
        titleText.setText("Route Loading (SOD)");
        addButton.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String warehouseStart = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.stopsJson = extras.getString("StopJSON", "[]");
            warehouseStart = extras.getString("warehousestart", "");
        }
        System.out.println("StopJSON--" + this.stopsJson);
        this.routeID = getSharedPreferences("rdPreferences", 0).getString("RouteId_pref", "0");
        AlertDialog loadingDialog = createLoadingDialog();
        // Shown before the database read and the request. This method dismisses it only when the
        // request cannot be sent.
        loadingDialog.show();
        // Must run before the request below, which sends this.token.
        readUser();

        this.ordersList = findViewById(R.id.rcOrderList);
        this.linesList = findViewById(R.id.rcProductList);
        this.ordersLoadLayout = findViewById(R.id.bulkloadLayoutProduct);
        this.previewLoadLayout = findViewById(R.id.bulkloadLayoutPreview);
        this.productLayout = findViewById(R.id.productLayout);
        this.loadAllOrdersCheck = findViewById(R.id.all_load_check_product);
        this.productsButton = findViewById(R.id.btn_products);
        this.previewButton = findViewById(R.id.btn_preview);
        // The flag passed is the inverse of isWarehouseEnabled, while next() passes the flag
        // itself. bindScreen has to create the adapters, because setUpList reads them through the
        // getters right after.
        bindScreen(warehouseStart, !AppUtils.isWarehouseEnabled(this), loadingDialog);

        // Via orders: one row per order
        setUpList(this.ordersList, orderRecordsAdapter());
        // On each click, bindOrderRow runs first and then the row's check box gets a new listener
        // that uses the clicked position.
        this.ordersList.addOnItemTouchListener(new RecyclerItemClickListener(this, this.ordersList, new RowBinder() {
            @Override
            public void onItemClick(View view, final int position) {
                bindOrderRow(view, position);
                view.findViewById(R.id.product_single_check).setOnClickListener(v -> {
                    // Only changes the row's loaded mark. No lines change until the bulk button or
                    // the row's own button acts.
                    orderRecords().get(position).loaded = ((CheckBox) v).isChecked();
                    // The select-all box ends up ticked only when every row is checked; with 5
                    // rows and 4 checked, it is cleared.
                    int checkedCount = 0;
                    for (StatusRecord order : orderRecords()) {
                        if (order.loaded) {
                            checkedCount++;
                        }
                    }
                    loadAllOrdersCheck.setChecked(checkedCount == orderRecords().size());
                });
            }

            @Override
            public void onLongItemClick() {
            }
        }));

        // Preview: every order line with its load status
        setUpList(this.linesList, orderLinesAdapter());
        findViewById(R.id.add_product).setOnClickListener(v -> runOnUiThread(productDialog()));

        // Marks or unmarks every row and redraws them all; the rows' load states stay as they
        // were.
        this.loadAllOrdersCheck.setOnClickListener(v -> {
            boolean checked = ((CheckBox) v).isChecked();
            for (StatusRecord order : orderRecords()) {
                order.loaded = checked;
            }
            orderRecordsAdapter().notifyDataSetChanged();
        });
        findViewById(R.id.bulk_loadProduct).setOnClickListener(v -> {
            int checkCount = 0;
            // Only checked rows not yet "Loaded" are toggled, so bulk load never unloads. A
            // "Partially Loaded" or "NotLoaded" row becomes fully loaded together with all its
            // lines.
            for (int i = 0; i < orderRecords().size(); i++) {
                if (orderRecords().get(i).loaded) {
                    checkCount++;
                    if (!orderRecords().get(i).state.equals("Loaded")) {
                        toggleOrder(i);
                    }
                }
            }
            // The message appears only when no row is checked. Checked rows that were already
            // loaded count, so then no message shows.
            if (checkCount == 0) {
                Toast.makeText(this, "Select Items to Load!", Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.bulk_productload).setOnClickListener(v -> {
            int checkCount = 0;
            // Product rows have no lines to update: each checked row just takes the "Loaded" state
            // and is redrawn on its own.
            for (int i = 0; i < productRecords().size(); i++) {
                if (productRecords().get(i).loaded) {
                    checkCount++;
                    productRecords().get(i).state = "Loaded";
                    productRecordsAdapter().notifyItemChanged(i);
                }
            }
            if (checkCount == 0) {
                Toast.makeText(this, "Select Products to Load!", Toast.LENGTH_LONG).show();
            }
        });

        // productsButton shows the order list and its bulk bar and hides the lines list; bindTabs
        // relabels this button "Orders".
        this.productsButton.setOnClickListener(v -> {
            this.productsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            this.previewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            showLists(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
        });
        // The lines list is redrawn on every switch, because toggleOrder changes line states
        // without notifying this adapter.
        this.previewButton.setOnClickListener(v -> {
            this.previewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn3));
            this.productsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn2));
            showLists(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, View.GONE);
            orderLinesAdapter().notifyDataSetChanged();
        });

        findViewById(R.id.btn_Lnext).setOnClickListener(v -> next());
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        try {
            // The reply goes to the callback from draftedOrdersCallback. Only an IOException
            // raised while sending is handled here.
            ApiRequests.getDraftedRouteOrdersSod(this.routeID, this.token, draftedOrdersCallback());
        } catch (IOException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    /** Via orders, via preview and via products: each shows its lists and marks its button. */
    protected final void bindTabs(AppCompatButton viaOrderButton, AppCompatButton viaPreviewButton, AppCompatButton viaProductsButton) {
        // Via products shows only the product layout. Via orders shows the order list and its bar
        // without the sub-tabs.
        viaProductsButton.setOnClickListener(v -> {
            viaProductsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            viaPreviewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            showLists(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        });
        viaOrderButton.setOnClickListener(v -> {
            viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            viaPreviewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            viaProductsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            showLists(View.GONE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
        });
        // Via preview shows the sub-tabs again with the order list selected and renames
        // productsButton "Orders", so both sub-tab backgrounds are reset here too.
        viaPreviewButton.setOnClickListener(v -> {
            viaPreviewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn3));
            viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn2));
            viaProductsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            this.productsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            this.previewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            this.productsButton.setText("Orders");
            showLists(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
        });
    }

    /** The check box that checks or unchecks every product row to load here. */
    protected final void bindProductChecks(CheckBox selectAllCheckBox) {
        // Sets loaded on every product row to the box's new state; bulk_productload then acts on
        // those marks.
        selectAllCheckBox.setOnClickListener(v -> {
            boolean checked = ((CheckBox) v).isChecked();
            for (StatusRecord row : productRecords()) {
                row.loaded = checked;
            }
            productRecordsAdapter().notifyDataSetChanged();
        });
    }

    @Override
    protected void setUpList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        // The default item animator is set before the base class attaches the layout manager,
        // spacing and adapter.
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(recyclerView);
        super.setUpList(recyclerView, adapter);
    }

    /** Sets the sub-tab buttons, the order and line lists, the order bulk-load bar and the product layout. */
    private void showLists(int subTabs, int orders, int lines, int ordersBar, int products) {
        this.productsButton.setVisibility(subTabs);
        this.previewButton.setVisibility(subTabs);
        this.ordersList.setVisibility(orders);
        this.linesList.setVisibility(lines);
        this.ordersLoadLayout.setVisibility(ordersBar);
        // The preview bulk bar is hidden in every layout this method sets.
        this.previewLoadLayout.setVisibility(View.GONE);
        this.productLayout.setVisibility(products);
    }

    /**
     * Loads every line of the order row (or unloads them when the row is loaded). The row's
     * status becomes the number of its loaded lines.
     */
    public final void toggleOrder(int position) {
        // The row's current state decides the direction: any state other than "Loaded" means load.
        StatusRecord order = orderRecords().get(position);
        boolean load = !order.state.equals("Loaded");
        int loadedLines = 0;
        for (StatusEntry line : orderLines()) {
            // Every line with this order's id changes, whatever its previous status; other orders'
            // lines stay as they are. An order "A" with three lines ends "Loaded" with status "3",
            // and toggled again ends "NotLoaded" with status "0".
            if (line.size.equals(order.title)) {
                line.status = load ? "Loaded" : "NotLoaded";
                if (load) {
                    loadedLines++;
                }
            }
        }
        order.state = load ? "Loaded" : "NotLoaded";
        order.status = String.valueOf(loadedLines);
        // Only the order row is redrawn; the lines adapter is refreshed when the preview tab
        // opens.
        orderRecordsAdapter().notifyItemChanged(position);
    }

    /**
     * Hands the loaded orders and the product rows to the payment step. Nothing loaded (no order
     * and no product row to load here) only shows a message.
     */
    private void next() {
        AppUtils.hideKeyboard(this);
        JSONArray truckJsonArray;
        JSONArray loadProdJsonArray = new JSONArray();
        try {
            // Product rows for here and for later stops go into one array, with the rows for here
            // first.
            truckJsonArray = RouteLoadPayload.loadedOrders(orderRecords(), orderLines(), AppUtils.isWarehouseEnabled(this));
            RouteLoadPayload.putProducts(loadProdJsonArray, productRecords());
            RouteLoadPayload.putProducts(loadProdJsonArray, laterProductRecords());
        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked, so the click ends without a message.
            throw new RuntimeException(e);
        }
        // Only orders and the product rows marked "Loaded" here count. Later-stop rows alone do
        // not pass this check, though they are still sent.
        if (truckJsonArray.length() == 0 && !RouteLoadPayload.anyLoaded(productRecords())) {
            Toast.makeText(this, "Orders are not loaded in the truck!", Toast.LENGTH_SHORT).show();
            return;
        }
        System.out.println("TruckLoading---" + truckJsonArray);
        System.out.println("TruckLoading---" + loadProdJsonArray);
        Bundle b = new Bundle();
        b.putString("StopJSON", this.stopsJson);
        b.putString("loadviaProductArray", loadProdJsonArray.toString());
        b.putString("TruckJSON", truckJsonArray.toString());
        // The three inactive-warehouse extras are always empty arrays from this screen.
        b.putString("inactivewarehouse", new JSONArray().toString());
        b.putString("inactivewarehouseid", new JSONArray().toString());
        b.putString("inactivewarehouseidSequence", new JSONArray().toString());
        Intent intent = new Intent(this, Activity_RoutePayment.class);
        intent.putExtras(b);
        startActivity(intent);
    }
}
