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
import app.adapter.OrderRowAdapter;
import app.adapter.ProductLoadAdapter;
import app.callbacks.RouteLoadingCallback;
import app.callbacks.RouteLoadingCallback3;
import app.database.DatabaseHelper;
import app.model.CustomerItem;
import app.model.ProductRow;
import app.model.StatusEntry;
import app.model.StatusRecord;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.ApiUrls;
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
 * preference is set). The route's drafted orders and inventory orders come from
 * getdraftedrouteallorderssod (RouteLoadingCallback3); the driver loads them per order row or the
 * checked rows at once. When the route loads via products, the warehouses' products come from
 * getmanualroutewarehouseproducts (RouteLoadingCallback) and are picked per warehouse in
 * ProductLoadDialogTask. Next hands the loaded orders and products to Activity_RoutePayment.
 */
public class Activity_RouteLoading extends BaseActivity {

    /** The screen itself, used as the context of the product dialogs. */
    public Activity_RouteLoading statusLabels;
    public AlertDialog loadingDialog;
    public String token;
    public String routeID = "0";
    public String stopsJson = "[]";
    /** The route's start warehouse from the planning screen; orders of other warehouses are left out. */
    public String warehouseStart = "";
    /** True when warehouse tracking is off: every order of the route is listed, whatever its warehouse. */
    public boolean loadAllWarehouses = false;
    /** Route approach from the server: "order", "product" or "both". */
    public String loadMode = "";
    public String routeLocationId = "";
    public String locationName = "";
    public JSONArray draftedOrders = new JSONArray();
    public JSONArray draftedInventoryOrders = new JSONArray();

    /** Order rows (orders and inventory orders of the start warehouse), one per order id. */
    public final ArrayList<StatusRecord> loadOrders = new ArrayList<>();
    public final ArrayList<StatusRecord> startLocationOrders = new ArrayList<>();
    public final ArrayList<StatusRecord> otherLocationOrders = new ArrayList<>();
    /** Every order line; a line belongs to the order row whose title equals the line's size. */
    public final ArrayList<StatusEntry> productLines = new ArrayList<>();
    public OrderRowAdapter productAdapter;
    public OrderLineAdapter lineAdapter;

    /** Every product of the route's warehouses, with the quantity chosen for the truck. */
    public final ArrayList<ProductRow> pendingNames = new ArrayList<>();
    /** Products chosen in the open product dialog. */
    public final ArrayList<ProductRow> cartItems = new ArrayList<>();
    public ProductLoadAdapter productLoadAdapter;
    /** Product rows to load from the start warehouse (loadable here). */
    public final ArrayList<StatusRecord> saveButton = new ArrayList<>();
    /** Product rows of the other warehouses on the route, loaded at their stops. */
    public final ArrayList<StatusRecord> truckItems = new ArrayList<>();
    /** Adapter of saveButton. */
    public LoadOrderAdapter pickStatusLabels;
    public LoadOrderAdapter truckItemsAdapter;
    public RecyclerView orderRecycler;
    public RecyclerView loadRecycler;

    // Views of the product dialog and its multi-select picker
    public RecyclerView itemsRecycler;
    public Spinner warehouseSpinner;
    public Spinner productSpinner;
    public ArrayList<String> warehouseNames = new ArrayList<>();
    public ArrayList<String> warehouseIds = new ArrayList<>();
    /** The warehouse chosen in the product dialog; "0" while none is. */
    public String selectedWarehouseId = "0";
    public String selectedWarehouseName = "";
    public Dialog multiSelectDialog;
    public ArrayList<CustomerItem> multiSelectItems = new ArrayList<>();
    public ArrayList<CustomerItem> filteredItems = new ArrayList<>();
    public MultiSelectAdapter multiSelectAdapter;

    public CheckBox selectAllCheckBox;
    public CheckBox loadAllOrdersCheck;
    public AppCompatButton viaOrderButton;
    public AppCompatButton viaPreviewButton;
    public AppCompatButton viaProductsButton;
    public AppCompatButton productsButton;
    public AppCompatButton previewButton;
    public RecyclerView ordersList;
    public RecyclerView linesList;
    public LinearLayout ordersLoadLayout;
    public LinearLayout previewLoadLayout;
    public LinearLayout productLayout;

    /** Fetches the warehouses' products; RouteLoadingCallback merges them into pendingNames. */
    public static void loadProducts(Activity_RouteLoading activity) {
        try {
            ApiRequests.getWithToken(ApiUrls.manualRouteWarehouseProductsUrl, activity.token, new RouteLoadingCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the picker items whose name contains the text, ignoring case; an empty text shows
     * them all. The matches go to filteredItems, which row clicks index while it is not empty.
     */
    public static void filterProducts(Activity_RouteLoading activity, String text) {
        String lowerCaseText = text.toLowerCase();
        activity.filteredItems = new ArrayList<>();
        for (CustomerItem item : activity.multiSelectItems) {
            if (item.productName.toLowerCase().contains(lowerCaseText)) {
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
        this.statusLabels = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.stopsJson = extras.getString("StopJSON", "[]");
            this.warehouseStart = extras.getString("warehousestart", "");
        }
        System.out.println("StopJSON--" + this.stopsJson);
        this.routeID = getSharedPreferences("rdPreferences", 0).getString("RouteId_pref", "0");
        this.loadAllWarehouses = !AppUtils.isWarehouseEnabled(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        this.loadingDialog = builder.create();
        this.loadingDialog.show();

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
        this.selectAllCheckBox = findViewById(R.id.all_check_viaProduct);
        this.orderRecycler = findViewById(R.id.recycler_startpointitems);
        this.loadRecycler = findViewById(R.id.recycler_otherpointItems);
        this.viaOrderButton = findViewById(R.id.btn_ViaTOrder);
        this.viaPreviewButton = findViewById(R.id.btn_ViaTPreview);
        this.viaProductsButton = findViewById(R.id.btn_ViaProducts);
        this.productsButton = findViewById(R.id.btn_products);
        this.previewButton = findViewById(R.id.btn_preview);

        // Via orders: one row per order; the load button loads all of its lines
        this.productAdapter = new OrderRowAdapter(this.loadOrders);
        setUpList(this.ordersList, this.productAdapter);
        this.ordersList.addOnItemTouchListener(new RecyclerItemClickListener(this, this.ordersList, new RowBinder() {
            @Override
            public void onItemClick(View view, final int position) {
                view.findViewById(R.id.loadTruck_btn).setOnClickListener(v -> toggleOrder(position));
                view.findViewById(R.id.product_single_check).setOnClickListener(v -> {
                    loadOrders.get(position).loaded = ((CheckBox) v).isChecked();
                    int checkedCount = 0;
                    for (StatusRecord order : loadOrders) {
                        if (order.loaded) {
                            checkedCount++;
                        }
                    }
                    loadAllOrdersCheck.setChecked(checkedCount == loadOrders.size());
                });
            }

            @Override
            public void onLongItemClick() {
            }
        }));

        // Preview: every order line with its load status
        this.lineAdapter = new OrderLineAdapter(this, this.productLines);
        setUpList(this.linesList, this.lineAdapter);

        // Via products: start-warehouse rows are loaded here, the other warehouses' rows at their stops.
        // ProductLoadDialogTask adds the row listeners each time products are added.
        this.pickStatusLabels = new LoadOrderAdapter(this, this.saveButton);
        setUpList(this.loadRecycler, this.pickStatusLabels);
        this.truckItemsAdapter = new LoadOrderAdapter(this, this.truckItems);
        setUpList(this.orderRecycler, this.truckItemsAdapter);
        findViewById(R.id.add_product).setOnClickListener(v -> runOnUiThread(new ProductLoadDialogTask(this)));

        this.loadAllOrdersCheck.setOnClickListener(v -> {
            boolean checked = ((CheckBox) v).isChecked();
            for (StatusRecord order : this.loadOrders) {
                order.loaded = checked;
            }
            this.productAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.bulk_loadProduct).setOnClickListener(v -> {
            int checkCount = 0;
            for (int i = 0; i < this.loadOrders.size(); i++) {
                if (this.loadOrders.get(i).loaded) {
                    checkCount++;
                    if (!this.loadOrders.get(i).state.equals("Loaded")) {
                        toggleOrder(i);
                    }
                }
            }
            if (checkCount == 0) {
                Toast.makeText(this, "Select Items to Load!", Toast.LENGTH_LONG).show();
            }
        });
        this.selectAllCheckBox.setOnClickListener(v -> {
            boolean checked = ((CheckBox) v).isChecked();
            for (StatusRecord row : this.saveButton) {
                row.loaded = checked;
            }
            this.pickStatusLabels.notifyDataSetChanged();
        });
        findViewById(R.id.bulk_productload).setOnClickListener(v -> {
            int checkCount = 0;
            for (int i = 0; i < this.saveButton.size(); i++) {
                if (this.saveButton.get(i).loaded) {
                    checkCount++;
                    this.saveButton.get(i).state = "Loaded";
                    this.pickStatusLabels.notifyItemChanged(i);
                }
            }
            if (checkCount == 0) {
                Toast.makeText(this, "Select Products to Load!", Toast.LENGTH_LONG).show();
            }
        });

        this.viaProductsButton.setOnClickListener(v -> {
            this.viaProductsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            this.viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            this.viaPreviewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            showLists(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        });
        this.viaOrderButton.setOnClickListener(v -> {
            this.viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
            this.viaPreviewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            this.viaProductsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
            showLists(View.GONE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
        });
        this.viaPreviewButton.setOnClickListener(v -> {
            this.viaPreviewButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn3));
            this.viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn2));
            this.viaProductsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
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
            this.lineAdapter.notifyDataSetChanged();
        });

        findViewById(R.id.btn_Lnext).setOnClickListener(v -> next());
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        try {
            // RouteLoadingCallback3 fills the order lists and, by the route approach, asks for the products
            ApiRequests.getDraftedRouteOrdersSod(this.routeID, this.token, new RouteLoadingCallback3(this));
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
        StatusRecord order = this.loadOrders.get(position);
        boolean load = !order.state.equals("Loaded");
        int loadedLines = 0;
        for (StatusEntry line : this.productLines) {
            if (line.size.equals(order.title)) {
                line.status = load ? "Loaded" : "NotLoaded";
                if (load) {
                    loadedLines++;
                }
            }
        }
        order.state = load ? "Loaded" : "NotLoaded";
        order.status = String.valueOf(loadedLines);
        this.productAdapter.notifyItemChanged(position);
    }

    /**
     * Hands the loaded orders and the picked product rows to the payment step. Nothing loaded
     * (no order and no start-warehouse product) only shows a message.
     */
    private void next() {
        AppUtils.hideKeyboard(this);
        JSONArray truckJsonArray;
        JSONArray loadProdJsonArray = new JSONArray();
        try {
            truckJsonArray = RouteLoadPayload.loadedOrders(this.loadOrders, this.productLines, AppUtils.isWarehouseEnabled(this));
            RouteLoadPayload.putProducts(loadProdJsonArray, this.saveButton);
            RouteLoadPayload.putProducts(loadProdJsonArray, this.truckItems);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (truckJsonArray.length() == 0 && !RouteLoadPayload.anyLoaded(this.saveButton)) {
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
