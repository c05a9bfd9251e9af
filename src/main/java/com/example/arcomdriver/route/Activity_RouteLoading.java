/*
 * Provides the WMS version of the start-of-day loading screen on top of RouteLoadingScreen.
 * bindScreen stores the start warehouse, the all-warehouses flag and the loading dialog, finds the
 * views, and creates adapters over this class's own lists. The overridden hooks give the base
 * class those same list and adapter instances, a new ProductLoadDialogTask for the product dialog,
 * and a new RouteLoadingDraftedOrdersCallback for the drafted orders. Because the lists are shared
 * by reference, changes made through the hooks or the callbacks appear on screen once the matching
 * adapter is notified.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.LoadOrderAdapter;
import app.adapter.OrderLineAdapter;
import app.adapter.OrderRowAdapter;
import app.adapter.ProductLoadAdapter;
import app.callbacks.RouteLoadingCallback;
import app.callbacks.RouteLoadingDraftedOrdersCallback;
import app.model.CustomerItem;
import app.model.ProductRow;
import app.model.StatusEntry;
import app.model.StatusRecord;
import app.sync.ApiRequests;
import app.sync.ApiUrls;
import okhttp3.Callback;
import util.LogUtil;

import org.json.JSONArray;

/**
 * Route loading screen for the start of day (opened by LaunchRouteRunnable when the "WMS"
 * preference is set). The route's drafted orders and inventory orders come from
 * getdraftedrouteallorderssod (RouteLoadingDraftedOrdersCallback); the driver loads them per order row or the
 * checked rows at once. When the route loads via products, the warehouses' products come from
 * getmanualroutewarehouseproducts (RouteLoadingCallback) and are picked per warehouse in
 * ProductLoadDialogTask. Next hands the loaded orders and products to Activity_RoutePayment.
 */
public class Activity_RouteLoading extends RouteLoadingScreen {

    /** The screen itself, used as the context of the product dialogs. */
    public Activity_RouteLoading statusLabels;
    /**
     * The loading dialog passed in by bindScreen.
     */
    public AlertDialog loadingDialog;
    /** The route's start warehouse from the planning screen; orders of other warehouses are left out. */
    public String warehouseStart = "";
    /** True when warehouse tracking is off: every order of the route is listed, whatever its warehouse. */
    public boolean loadAllWarehouses = false;
    /**
     * Both start as empty arrays, so any code that reads them before the drafted-orders answer
     * arrives sees a length of zero.
     */
    public JSONArray draftedOrders = new JSONArray();
    public JSONArray draftedInventoryOrders = new JSONArray();

    /** Order rows (orders and inventory orders of the start warehouse), one per order id. */
    public final ArrayList<StatusRecord> loadOrders = new ArrayList<>();
    public final ArrayList<StatusRecord> startLocationOrders = new ArrayList<>();
    public final ArrayList<StatusRecord> otherLocationOrders = new ArrayList<>();
    /** Every order line; a line belongs to the order row whose title equals the line's size. */
    public final ArrayList<StatusEntry> productLines = new ArrayList<>();
    /**
     * Both are created in bindScreen over loadOrders and productLines, the same instances that
     * orderRecords and orderLines return.
     */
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
    /**
     * Adapter of truckItems, shown in orderRecycler.
     */
    public LoadOrderAdapter truckItemsAdapter;
    public RecyclerView orderRecycler;
    public RecyclerView loadRecycler;

    // Views of the product dialog
    public RecyclerView itemsRecycler;
    public Spinner productSpinner;

    public CheckBox selectAllCheckBox;
    public AppCompatButton viaOrderButton;
    public AppCompatButton viaPreviewButton;
    public AppCompatButton viaProductsButton;

    /** Fetches the warehouses' products; RouteLoadingCallback merges them into pendingNames. */
    public static void loadProducts(Activity_RouteLoading activity) {
        // The request uses the token inherited from the base screen; an IOException is only
        // logged.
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
        // Both the text and each product name are lower-cased, which makes the match
        // case-insensitive. For example, "mIL" matches "Milk". An empty text is contained in every
        // name, so every item matches.
        String lowerCaseText = text.toLowerCase();
        // A new list is built on every call, so the list handed to the adapter earlier is left as
        // it was.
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
    protected void bindScreen(String warehouseStart, boolean allWarehouses, AlertDialog loadingDialog) {
        // statusLabels points at the activity itself so the product dialogs have a context.
        this.statusLabels = this;
        this.warehouseStart = warehouseStart;
        this.loadAllWarehouses = allWarehouses;
        this.loadingDialog = loadingDialog;
        // findViewById only finds these views once the screen's layout has been set.
        this.selectAllCheckBox = findViewById(R.id.all_check_viaProduct);
        // ProductLoadDialogTask's row listeners act on saveButton in loadRecycler and on
        // truckItems in orderRecycler, so saveButton's list is the start-point one.
        this.orderRecycler = findViewById(R.id.recycler_otherpointItems);
        this.loadRecycler = findViewById(R.id.recycler_startpointitems);
        this.viaOrderButton = findViewById(R.id.btn_ViaTOrder);
        this.viaPreviewButton = findViewById(R.id.btn_ViaTPreview);
        this.viaProductsButton = findViewById(R.id.btn_ViaProducts);
        // The adapters wrap the same list instances that the hooks below return, so base-class
        // edits followed by a notify update these views.
        this.productAdapter = new OrderRowAdapter(this.loadOrders);
        this.lineAdapter = new OrderLineAdapter(this, this.productLines);

        // Via products: start-warehouse rows are loaded here, the other warehouses' rows at their stops.
        // ProductLoadDialogTask adds the row listeners each time products are added.
        this.pickStatusLabels = new LoadOrderAdapter(this, this.saveButton);
        // setUpList connects each recycler to its adapter: start-warehouse rows go to loadRecycler
        // and the other warehouses' rows go to orderRecycler.
        setUpList(this.loadRecycler, this.pickStatusLabels);
        this.truckItemsAdapter = new LoadOrderAdapter(this, this.truckItems);
        setUpList(this.orderRecycler, this.truckItemsAdapter);
        // The select-all checkbox and the three tab buttons are handed to the base class to wire
        // up.
        bindProductChecks(this.selectAllCheckBox);
        bindTabs(this.viaOrderButton, this.viaPreviewButton, this.viaProductsButton);
    }

    /** The load button loads all of the order's lines. */
    @Override
    protected void bindOrderRow(View view, int position) {
        // The position is captured when the row is bound, so a click toggles the order row at that
        // index.
        view.findViewById(R.id.loadTruck_btn).setOnClickListener(v -> toggleOrder(position));
    }

    @Override
    protected Runnable productDialog() {
        // A new dialog task is returned on every call.
        return new ProductLoadDialogTask(this);
    }

    @Override
    protected Callback draftedOrdersCallback() {
        // A new callback bound to this screen is returned on every request.
        return new RouteLoadingDraftedOrdersCallback(this);
    }

    @Override
    protected ArrayList<StatusRecord> orderRecords() {
        return this.loadOrders;
    }

    @Override
    protected OrderRowAdapter orderRecordsAdapter() {
        return this.productAdapter;
    }

    @Override
    protected ArrayList<StatusEntry> orderLines() {
        return this.productLines;
    }

    @Override
    protected OrderLineAdapter orderLinesAdapter() {
        return this.lineAdapter;
    }

    /**
     * The product rows to load here come from saveButton, the start warehouse's list shown in
     * loadRecycler.
     */
    @Override
    protected ArrayList<StatusRecord> productRecords() {
        return this.saveButton;
    }

    @Override
    protected LoadOrderAdapter productRecordsAdapter() {
        return this.pickStatusLabels;
    }

    /**
     * Rows for the other warehouses come from truckItems, to be loaded at their stops.
     */
    @Override
    protected ArrayList<StatusRecord> laterProductRecords() {
        return this.truckItems;
    }
}
