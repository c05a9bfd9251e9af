/*
 * Binds the route loading screen's views and lists and hands them to the RouteLoadingScreen base
 * through its overrides, which return the live lists and adapters rather than copies. bindScreen
 * must run first, since it creates every adapter and records the warehouse settings that the other
 * members use. The public lists are shared state: order rows and lines feed OrderRowAdapter and
 * OrderLineAdapter, and product rows feed two LoadOrderAdapters. ProductListLoadTask and
 * WarehouseLoadDialogTask are given this screen and work on those same fields. Row buttons pick
 * between opening an order's lines and loading the whole order, based on the row's state text.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.adapter.LoadOrderAdapter;
import app.adapter.OrderLineAdapter;
import app.adapter.OrderProductLoadAdapter;
import app.adapter.OrderRowAdapter;
import app.adapter.ProductLoadAdapter;
import app.callbacks.RouteLoadingHandler;
import app.model.CustomerItem;
import app.model.OrderProduct;
import app.model.ProductRow;
import app.model.StatusEntry;
import app.model.StatusRecord;
import okhttp3.Callback;
import util.LogUtil;

/**
 * Route loading screen for the start of day (opened by LaunchRouteRunnable when the "WMS"
 * preference is not set). The route's drafted orders and inventory orders come from
 * getdraftedrouteallorderssod (RouteLoadingHandler); the driver loads an order row at once or
 * line by line in its products dialog (ProductListLoadTask). When the route loads via products,
 * the warehouse products come from getmanualroutewarehouseproducts (RouteLoadingWmsProductsCallback) and
 * are picked in WarehouseLoadDialogTask. Next hands the loaded orders and products to
 * Activity_RoutePayment.
 */
public class Activity_RouteLoadingWMS extends RouteLoadingScreen {

    /** The screen itself, used as the context of the product dialogs. */
    public Activity_RouteLoadingWMS activityContext;
    /**
     * The loading dialog handed to bindScreen.
     */
    public AlertDialog dialogMode;
    /** The route's start warehouse from the planning screen; orders of other warehouses are left out. */
    public String warehouseId = "";
    /** True when warehouse tracking is off: every order of the route is listed, whatever its warehouse. */
    public boolean allWarehouses = false;

    /** Order rows, one per order id (inventory orders included). */
    public final ArrayList<StatusRecord> records = new ArrayList<>();
    /**
     * Adapter over records, created in bindScreen.
     */
    public OrderRowAdapter statusAdapter;
    /** Every order line; a line belongs to the order row whose title equals the line's size. */
    public final ArrayList<StatusEntry> orderNames = new ArrayList<>();
    /** Adapter of orderNames. */
    public OrderLineAdapter secondaryLoader;
    /** Lines of the order open in ProductListLoadTask, and the ones of them loaded. */
    public final ArrayList<OrderProduct> loadedProducts = new ArrayList<>();
    /**
     * Names of the lines loaded so far in the open order's dialog.
     */
    public final ArrayList<String> addedNames = new ArrayList<>();
    public OrderProductLoadAdapter productAdapter;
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
    /**
     * Shown in endRecycler, so orderRows appear in the start-point list.
     */
    public LoadOrderAdapter orderRowsAdapter;
    public LoadOrderAdapter extraOrderRowsAdapter;
    /**
     * Bound to the other-point list view despite its name, and shows extraOrderRows.
     */
    public RecyclerView startRecycler;
    public RecyclerView endRecycler;

    // Views of the product dialog
    public RecyclerView productLoadRecycler;
    public Spinner productChoiceSpinner;

    /**
     * Bound in bindScreen to the via-products select-all box and handed to bindProductChecks.
     */
    public CheckBox selectAllCheck;
    /** The "via products" tab. */
    public AppCompatButton productButton;
    /** The "via orders" tab. */
    public AppCompatButton saveButton;
    /** The "via preview" tab. */
    public AppCompatButton reloadButton;

    /**
     * Shows the picker items whose name contains the text, ignoring case; an empty text shows
     * them all. The matches go to filteredItems, which row clicks index while it is not empty.
     */
    public static void filterProducts(Activity_RouteLoadingWMS activity, String text) {
        // Lower-casing both sides once makes the match case-insensitive, so "mil" matches "Milk
        // 1L".
        String lowerCaseText = text.toLowerCase();
        // A fresh list replaces the previous matches instead of clearing them, so the adapter is
        // never holding a list that is being emptied under it.
        activity.filteredItems = new ArrayList<>();
        for (CustomerItem item : activity.multiSelectItems) {
            if (item.name.toLowerCase().contains(lowerCaseText)) {
                activity.filteredItems.add(item);
            }
        }
        // Writes the match count to standard output only; nothing depends on it.
        LogUtil.printSize(activity.filteredItems, new StringBuilder("filteredlist:"), System.out);
        // The adapter is pointed at the new list, and a full refresh follows because the whole
        // item set may have changed.
        activity.multiSelectAdapter.setItems(activity.filteredItems);
        activity.multiSelectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void bindScreen(String warehouseStart, boolean allWarehouses, AlertDialog loadingDialog) {
        // Kept as a field so the row listeners below can hand the screen to ProductListLoadTask
        // from inside lambdas.
        this.activityContext = this;
        // Later reads of warehouseId and allWarehouses see these values, so they must be set
        // before any orders are fetched.
        this.warehouseId = warehouseStart;
        this.allWarehouses = allWarehouses;
        this.dialogMode = loadingDialog;
        this.selectAllCheck = findViewById(R.id.all_check_viaProduct);
        // WarehouseLoadDialogTask's row listeners act on extraOrderRows in startRecycler and on
        // orderRows in endRecycler, so orderRows' list is the start-point one.
        this.startRecycler = findViewById(R.id.recycler_otherpointItems);
        this.endRecycler = findViewById(R.id.recycler_startpointitems);
        this.saveButton = findViewById(R.id.btn_ViaTOrder);
        this.reloadButton = findViewById(R.id.btn_ViaTPreview);
        this.productButton = findViewById(R.id.btn_ViaProducts);
        // Both adapters wrap the screen's own lists, so in-place changes show after a notify and
        // never need a new adapter.
        this.statusAdapter = new OrderRowAdapter(this.records);
        this.secondaryLoader = new OrderLineAdapter(this, this.orderNames);

        // Via products: WarehouseLoadDialogTask fills orderRows and adds the row listeners
        this.extraOrderRowsAdapter = new LoadOrderAdapter(this, this.extraOrderRows);
        // The later-stop rows go in the other-point list and the rows to load here go in the
        // start-point list.
        setUpList(this.startRecycler, this.extraOrderRowsAdapter);
        this.orderRowsAdapter = new LoadOrderAdapter(this, this.orderRows);
        setUpList(this.endRecycler, this.orderRowsAdapter);
        // Both helpers receive views found above, so they must run after the findViewById calls.
        bindProductChecks(this.selectAllCheck);
        bindTabs(this.saveButton, this.reloadButton, this.productButton);
    }

    /** The eye and a partly loaded row open the order's lines; the load button otherwise loads them all. */
    @Override
    protected void bindOrderRow(View view, int position) {
        // position is the row index at bind time and is used to read records when the button is
        // clicked.
        view.findViewById(R.id.loadTruck_btn).setOnClickListener(v -> {
            // Only the exact text "Partially Loaded" opens the lines; any other state, such as not
            // yet loaded, goes to toggleOrder, which acts on the whole order.
            if (records.get(position).state.equals("Partially Loaded")) {
                // The row index is passed as a string, and the row title is passed because order
                // lines belong to the row whose title equals their size.
                runOnUiThread(new ProductListLoadTask(activityContext, String.valueOf(position), records.get(position).title));
            } else {
                toggleOrder(position);
            }
        });
        // The eye opens the lines in every state, even when the load button would toggle the whole
        // order.
        view.findViewById(R.id.addWarehouseEye_rll).setOnClickListener(v ->
                runOnUiThread(new ProductListLoadTask(activityContext, String.valueOf(position), records.get(position).title)));
    }

    @Override
    protected Runnable productDialog() {
        // A new dialog task is built on every call, bound to this screen's product lists.
        return new WarehouseLoadDialogTask(this);
    }

    @Override
    protected Callback draftedOrdersCallback() {
        // Each call gets a new handler bound to this screen, which fills records and orderNames
        // from the drafted orders reply.
        return new RouteLoadingHandler(this);
    }

    @Override
    protected ArrayList<StatusRecord> orderRecords() {
        // The live list is returned, not a copy, so base-class changes land in what statusAdapter
        // shows.
        return this.records;
    }

    @Override
    protected OrderRowAdapter orderRecordsAdapter() {
        return this.statusAdapter;
    }

    @Override
    protected ArrayList<StatusEntry> orderLines() {
        return this.orderNames;
    }

    @Override
    protected OrderLineAdapter orderLinesAdapter() {
        return this.secondaryLoader;
    }

    @Override
    protected ArrayList<StatusRecord> productRecords() {
        return this.orderRows;
    }

    @Override
    protected LoadOrderAdapter productRecordsAdapter() {
        return this.orderRowsAdapter;
    }

    /**
     * Returns extraOrderRows, the rows shown in startRecycler.
     */
    @Override
    protected ArrayList<StatusRecord> laterProductRecords() {
        return this.extraOrderRows;
    }
}
