package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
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
import app.adapter.OrderProductAdapter2;
import app.adapter.OrderRowAdapter;
import app.adapter.ProductLoadAdapter;
import app.callbacks.RouteLoadingHandler;
import app.database.DatabaseHelper;
import app.model.CustomerItem;
import app.model.OrderProduct;
import app.model.ProductRow;
import app.model.StatusEntry;
import app.model.StatusRecord;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import multiselect.MultiSelectAdapter;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;
import util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Route loading screen for the start of day (opened by LaunchRouteRunnable when the "WMS"
 * preference is not set). The route's drafted orders and inventory orders come from
 * getdraftedrouteallorderssod (RouteLoadingHandler); the driver loads an order row at once or
 * line by line in its products dialog (ProductListLoadTask). When the route loads via products,
 * the warehouse products come from getmanualroutewarehouseproducts (RouteLoadingCallback2) and
 * are picked in WarehouseLoadDialogTask. Next hands the loaded orders and products to
 * Activity_RoutePayment.
 */
public class Activity_RouteLoadingWMS extends BaseActivity {

    /** The screen itself, used as the context of the product dialogs. */
    public Activity_RouteLoadingWMS activityContext;
    public AlertDialog dialogMode;
    public String token;
    public String routeID = "0";
    public String stopsJson = "[]";
    /** The route's start warehouse from the planning screen; orders of other warehouses are left out. */
    public String warehouseId = "";
    /** True when warehouse tracking is off: every order of the route is listed, whatever its warehouse. */
    public boolean allWarehouses = false;
    /** Route approach from the server: "order", "product" or "both". */
    public String loadMode = "";
    public String routeLocationId = "";
    public String locationName = "";

    /** Order rows, one per order id (inventory orders included). */
    public final ArrayList<StatusRecord> records = new ArrayList<>();
    public OrderRowAdapter statusAdapter;
    /** Every order line; a line belongs to the order row whose title equals the line's size. */
    public final ArrayList<StatusEntry> orderNames = new ArrayList<>();
    /** Adapter of orderNames. */
    public OrderLineAdapter secondaryLoader;
    /** Lines of the order open in ProductListLoadTask, and the ones of them loaded. */
    public final ArrayList<OrderProduct> loadedProducts = new ArrayList<>();
    public final ArrayList<String> addedNames = new ArrayList<>();
    public OrderProductAdapter2 productAdapter;
    public RecyclerView orderRecycler;

    /** Every warehouse product of the route, with the quantity chosen for the truck. */
    public final ArrayList<ProductRow> productList = new ArrayList<>();
    /** Products chosen in the open product dialog. */
    public final ArrayList<ProductRow> selectedProducts = new ArrayList<>();
    public ProductLoadAdapter selectedProductsAdapter;
    /** Product rows to load here. */
    public final ArrayList<StatusRecord> orderRows = new ArrayList<>();
    /** Product rows loaded at a later stop (the WMS dialog adds none). */
    public final ArrayList<StatusRecord> extraOrderRows = new ArrayList<>();
    public LoadOrderAdapter orderRowsAdapter;
    public LoadOrderAdapter extraOrderRowsAdapter;
    public RecyclerView startRecycler;
    public RecyclerView endRecycler;

    // Views of the product dialog and its multi-select picker
    public RecyclerView productLoadRecycler;
    public Spinner warehouseSpinner;
    public Spinner productChoiceSpinner;
    public ArrayList<String> warehouseNames = new ArrayList<>();
    public ArrayList<String> warehouseIds = new ArrayList<>();
    /** The warehouse chosen in the product dialog; "0" while none is. */
    public String selectedWarehouseId = "0";
    public String selectedWarehouseName = "";
    public Dialog multiSelectDialog;
    public ArrayList<CustomerItem> multiSelectItems = new ArrayList<>();
    public ArrayList<CustomerItem> filteredItems = new ArrayList<>();
    public MultiSelectAdapter multiSelectAdapter;

    public CheckBox selectAllCheck;
    public CheckBox loadAllOrdersCheck;
    /** The "via products" tab. */
    public AppCompatButton productButton;
    /** The "via orders" tab. */
    public AppCompatButton saveButton;
    /** The "via preview" tab. */
    public AppCompatButton reloadButton;
    public AppCompatButton productsButton;
    public AppCompatButton previewButton;
    public RecyclerView ordersList;
    public RecyclerView linesList;
    public LinearLayout ordersLoadLayout;
    public LinearLayout previewLoadLayout;
    public LinearLayout productLayout;

    /**
     * Shows the picker items whose name contains the text, ignoring case; an empty text shows
     * them all. The matches go to filteredItems, which row clicks index while it is not empty.
     */
    public static void filterProducts(Activity_RouteLoadingWMS activity, String text) {
        String lowerCaseText = text.toLowerCase();
        activity.filteredItems = new ArrayList<>();
        for (CustomerItem item : activity.multiSelectItems) {
            if (item.name.toLowerCase().contains(lowerCaseText)) {
                activity.filteredItems.add(item);
            }
        }
        LogUtil.printSize(activity.filteredItems, new StringBuilder("filteredlist:"), System.out);
        activity.multiSelectAdapter.setItems(activity.filteredItems);
        activity.multiSelectAdapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_routeloading, null, false);
        contentLayout.addView(contentView, 0);
        titleText.setText("Route Loading (SOD)");
        addButton.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.activityContext = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.stopsJson = extras.getString("StopJSON", "[]");
            this.warehouseId = extras.getString("warehousestart", "");
        }
        System.out.println("StopJSON--" + this.stopsJson);
        this.routeID = getSharedPreferences("rdPreferences", 0).getString("RouteId_pref", "0");
        this.allWarehouses = !AppUtils.isWarehouseEnabled(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        this.dialogMode = builder.create();
        this.dialogMode.show();

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        try {
            SQLiteDatabase database = databaseHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("select * from user ;", null);
            if (cursor.moveToFirst()) {
                this.token = cursor.getString(cursor.getColumnIndex("token"));
            }
            cursor.close();
        } finally {
            databaseHelper.close();
        }

        this.ordersList = findViewById(R.id.rcOrderList);
        this.linesList = findViewById(R.id.rcProductList);
        this.ordersLoadLayout = findViewById(R.id.bulkloadLayoutProduct);
        this.previewLoadLayout = findViewById(R.id.bulkloadLayoutPreview);
        this.productLayout = findViewById(R.id.productLayout);
        this.loadAllOrdersCheck = findViewById(R.id.all_load_check_product);
        this.selectAllCheck = findViewById(R.id.all_check_viaProduct);
        this.startRecycler = findViewById(R.id.recycler_startpointitems);
        this.endRecycler = findViewById(R.id.recycler_otherpointItems);
        this.saveButton = findViewById(R.id.btn_ViaTOrder);
        this.reloadButton = findViewById(R.id.btn_ViaTPreview);
        this.productButton = findViewById(R.id.btn_ViaProducts);
        this.productsButton = findViewById(R.id.btn_products);
        this.previewButton = findViewById(R.id.btn_preview);

        // Via orders: one row per order; the eye and a partly loaded row open the order's lines
        this.statusAdapter = new OrderRowAdapter(this.records);
        setUpList(this.ordersList, this.statusAdapter);
        this.ordersList.addOnItemTouchListener(new RecyclerItemClickListener(this, this.ordersList, new RowBinder() {
            @Override
            public void onItemClick(View view, final int position) {
                view.findViewById(R.id.loadTruck_btn).setOnClickListener(v -> {
                    if (records.get(position).state.equals("Partially Loaded")) {
                        runOnUiThread(new ProductListLoadTask(activityContext, String.valueOf(position), records.get(position).title));
                    } else {
                        toggleOrder(position);
                    }
                });
                view.findViewById(R.id.addWarehouseEye_rll).setOnClickListener(v ->
                        runOnUiThread(new ProductListLoadTask(activityContext, String.valueOf(position), records.get(position).title)));
                view.findViewById(R.id.product_single_check).setOnClickListener(v -> {
                    records.get(position).loaded = ((CheckBox) v).isChecked();
                    int checkedCount = 0;
                    for (StatusRecord order : records) {
                        if (order.loaded) {
                            checkedCount++;
                        }
                    }
                    loadAllOrdersCheck.setChecked(checkedCount == records.size());
                });
            }

            @Override
            public void onLongItemClick() {
            }
        }));

        // Preview: every order line with its load status
        this.secondaryLoader = new OrderLineAdapter(this, this.orderNames);
        setUpList(this.linesList, this.secondaryLoader);

        // Via products: WarehouseLoadDialogTask fills orderRows and adds the row listeners
        this.extraOrderRowsAdapter = new LoadOrderAdapter(this, this.extraOrderRows);
        setUpList(this.startRecycler, this.extraOrderRowsAdapter);
        this.orderRowsAdapter = new LoadOrderAdapter(this, this.orderRows);
        setUpList(this.endRecycler, this.orderRowsAdapter);
        findViewById(R.id.add_product).setOnClickListener(v -> runOnUiThread(new WarehouseLoadDialogTask(this)));

        this.loadAllOrdersCheck.setOnClickListener(v -> {
            boolean checked = ((CheckBox) v).isChecked();
            for (StatusRecord order : this.records) {
                order.loaded = checked;
            }
            this.statusAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.bulk_loadProduct).setOnClickListener(v -> {
            int checkCount = 0;
            for (int i = 0; i < this.records.size(); i++) {
                if (this.records.get(i).loaded) {
                    checkCount++;
                    if (!this.records.get(i).state.equals("Loaded")) {
                        toggleOrder(i);
                    }
                }
            }
            if (checkCount == 0) {
                Toast.makeText(this, "Select Items to Load!", Toast.LENGTH_LONG).show();
            }
        });
        this.selectAllCheck.setOnClickListener(v -> {
            boolean checked = ((CheckBox) v).isChecked();
            for (StatusRecord row : this.orderRows) {
                row.loaded = checked;
            }
            this.orderRowsAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.bulk_productload).setOnClickListener(v -> {
            int checkCount = 0;
            for (int i = 0; i < this.orderRows.size(); i++) {
                if (this.orderRows.get(i).loaded) {
                    checkCount++;
                    this.orderRows.get(i).state = "Loaded";
                    this.orderRowsAdapter.notifyItemChanged(i);
                }
            }
            if (checkCount == 0) {
                Toast.makeText(this, "Select Products to Load!", Toast.LENGTH_LONG).show();
            }
        });

        this.productButton.setOnClickListener(v -> {
            this.productButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            this.saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            this.reloadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            showLists(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        });
        this.saveButton.setOnClickListener(v -> {
            this.saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            this.reloadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            this.productButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            showLists(View.GONE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
        });
        this.reloadButton.setOnClickListener(v -> {
            this.reloadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn3));
            this.saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn2));
            this.productButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            this.productsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            this.previewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            this.productsButton.setText("Orders");
            showLists(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
        });
        this.productsButton.setOnClickListener(v -> {
            this.productsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            this.previewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            showLists(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
        });
        this.previewButton.setOnClickListener(v -> {
            this.previewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn3));
            this.productsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn2));
            showLists(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, View.GONE);
            this.secondaryLoader.notifyDataSetChanged();
        });

        findViewById(R.id.btn_Lnext).setOnClickListener(v -> next());
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        try {
            // RouteLoadingHandler fills the order lists and, by the route approach, asks for the products
            ApiRequests.getDraftedRouteOrdersSod(this.routeID, this.token, new RouteLoadingHandler(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setUpList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        androidx.emoji2.text.m_2.s(recyclerView);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    /** Sets the sub-tab buttons, the order and line lists, the order bulk-load bar and the product layout. */
    private void showLists(int subTabs, int orders, int lines, int ordersBar, int products) {
        this.productsButton.setVisibility(subTabs);
        this.previewButton.setVisibility(subTabs);
        this.ordersList.setVisibility(orders);
        this.linesList.setVisibility(lines);
        this.ordersLoadLayout.setVisibility(ordersBar);
        this.previewLoadLayout.setVisibility(View.GONE);
        this.productLayout.setVisibility(products);
    }

    /**
     * Loads every line of the order row (or unloads them when the row is loaded). The row's
     * status becomes the number of its loaded lines.
     */
    public final void toggleOrder(int position) {
        StatusRecord order = this.records.get(position);
        boolean load = !order.state.equals("Loaded");
        int loadedLines = 0;
        for (StatusEntry line : this.orderNames) {
            if (line.size.equals(order.title)) {
                line.status = load ? "Loaded" : "NotLoaded";
                if (load) {
                    loadedLines++;
                }
            }
        }
        order.state = load ? "Loaded" : "NotLoaded";
        order.status = String.valueOf(loadedLines);
        this.statusAdapter.notifyItemChanged(position);
    }

    /**
     * Hands the loaded orders and the picked product rows to the payment step. Nothing loaded
     * (no order and no product row) only shows a message.
     */
    private void next() {
        AppUtils.hideKeyboard(this);
        JSONArray truckJsonArray;
        JSONArray loadProdJsonArray = new JSONArray();
        try {
            truckJsonArray = RouteLoadPayload.loadedOrders(this.records, this.orderNames, AppUtils.isWarehouseEnabled(this));
            RouteLoadPayload.putProducts(loadProdJsonArray, this.orderRows);
            RouteLoadPayload.putProducts(loadProdJsonArray, this.extraOrderRows);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (truckJsonArray.length() == 0 && !RouteLoadPayload.anyLoaded(this.orderRows)) {
            Toast.makeText(this, "Orders are not loaded in the truck!", Toast.LENGTH_SHORT).show();
            return;
        }
        System.out.println("TruckLoading---" + truckJsonArray);
        System.out.println("TruckLoading---" + loadProdJsonArray);
        Bundle b = new Bundle();
        b.putString("StopJSON", this.stopsJson);
        b.putString("loadviaProductArray", loadProdJsonArray.toString());
        b.putString("TruckJSON", truckJsonArray.toString());
        b.putString("inactivewarehouse", new JSONArray().toString());
        b.putString("inactivewarehouseid", new JSONArray().toString());
        b.putString("inactivewarehouseidSequence", new JSONArray().toString());
        Intent intent = new Intent(this, Activity_RoutePayment.class);
        intent.putExtras(b);
        startActivity(intent);
    }
}
