/*
 * Shows one order in eight tab fragments, filled from a local SQLite copy and from server
 * requests. onCreate reads the order id and calls loadOrder to fill the class's static strings
 * from the local tables, then builds the tabs and shows the first. Each fragment's onCreateView
 * binds its views and starts the loaders or requests that fill them. showTab keeps one fragment
 * per tab and detaches the rest, so switching, reselecting or refreshing recreates the chosen
 * tab's view and reloads it. The statics are the state shared by the activity, the fragments and
 * their loaders, so loadOrder must run before a tab is shown.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.adapter.ImageGalleryAdapter;
import app.adapter.InvoiceListAdapter;
import app.model.InvoiceItem;
import app.sync.ApiRequests;
import java.io.IOException;
import app.adapter.NotesAdapter;
import app.adapter.OrderSummaryAdapter;
import app.adapter.PicklistAdapter;
import app.adapter.TimelineAdapter;
import app.model.TagTriple;
import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import app.model.NoteItem;
import app.model.OrderDetailItem;
import model.OrderProduct;
import app.model.PickListItem;
import app.signin.BaseActivity;
import app.sync.AppUtils;
import recycler.RecyclerItemClickListener;

/**
 * The details of one order ("OrderId" in the extras), in tabs: details with lines and totals,
 * tracking, fulfillment, delivery, invoice, payment, notes and timeline. The menu confirms or
 * cancels the order. The order's values are static so the tabs' loaders can read them.
 */
public class ActivityOrdersDetails extends BaseActivity {
    /**
     * Every value here is static, so it outlives this screen and is shared by all its tabs.
     * Opening another order overwrites the values, and any value for which loadOrder finds no row
     * keeps the previous order's text.
     */
    public static String orderId = "", orderNumber = "", assigneeIdArray = "", customerId = "", customerName = "";
    public static String orderStatus = "", orderDate = "", orderedDate = "", submitDate = "", currentDate = "";
    public static String userId = "", email = "", userEmail = "", token = "", authToken = "", accessToken = "";
    /**
     * PaymentFragment appends "order/payment?invoiceid=" and the invoice id directly to this base,
     * so the base must keep its trailing slash.
     */
    public static String baseUrl = "https://api.ordersvc.example/arcomapi/api/v1/";
    public static String aggregateId = "", billingAddressId = "", shippingAddressId = "", warehouseId = "", selectedWarehouse = "";
    /**
     * Money values are held as text and start at "0"; loadOrder replaces them with what
     * Activity_UpdateOrder.number returns for the order's columns.
     */
    public static String subtotal = "0", discountPercent = "0", taxPercent = "0", taxAmount = "0", shippingFee = "0", handlingFee = "0";
    public static String totalAmount = "0", grandTotal = "0", balanceDue = "0", totalPaymentAmount = "0";
    public static String notes = "", paymentTerms = "", deliveryMethod = "", pickedCount = "", picked = "", packed = "";
    /**
     * The word "null" here is ordinary text used as a no-value mark, not a Java null; code tests
     * it with equals, as DetailsHost does for invoiceId.
     */
    public static String contactName = "null", contactPhone = "null", contactEmail = "null";
    /**
     * Starts as the same text that loadOrder puts first in reasons, so the cancel choice begins on
     * that placeholder entry.
     */
    public static String cancelReason = "Select Reason";
    /**
     * invoiceId stays the text "null" when loadOrder finds no invoice row for the order. The
     * invoice tab then offers generation, and the payment tab sends invoiceid=null in its request.
     */
    public static String invoiceId = "null", invoiceDate = "", invoiceHtml = "", invoiceTemplate = "", invoiceSubmitStatus = "null", invoiceAvailability = "false";
    public static String shipmentId = "null", shipmentStatus = "null", shipmentDeliverDateTime = "null", deliveryStatus = "null";
    public static String deliveryDate = "null", deliveryShipmentTypeId = "null", deliveryTotalAmount = "0", deliveryWarehouseId = "null", customerIds = "null";
    public static String packId = "", availabilityStatus = "none", orderTemplateHtml = "", companyLogo = "";
    /**
     * Made once in onCreate and shared through this static; the delivery tab shows it, so it must
     * exist before that tab is created.
     */
    public static Dialog progressDialog;
    public static Menu detailsMenu;
    /**
     * notesTabs is set to the same TabLayout object as tabLayout, not to a second tab strip.
     */
    public static TabLayout tabLayout, notesTabs;
    /**
     * refreshNotesBtn is assigned by the timeline tab's onCreateView. It is null until that tab is
     * first shown, and afterwards it points at that tab's latest view.
     */
    public static View notesTabButton, timelineTabButton, refreshButton, refreshNotesBtn;

    /**
     * Cancel reasons: after each loadOrder, index 0 is always "Select Reason" and the names from
     * the cancelreason table follow.
     */
    public final ArrayList<String> reasons = new ArrayList<>();
    /**
     * Cleared and refilled by loadOrder, one entry per Orderproducts row of the order.
     */
    public final ArrayList<OrderProduct> orderProducts = new ArrayList<>();
    public Spinner cancelreason_sp;
    public DatabaseAccess dbHelper;
    public DatabaseAccess database;
    /** The HTML of one product row of the order document. */
    public String productRowTemplate = "<tr><td>prodname</td><td>Qty</td><td>price</td><td>amount</td></tr>";

    /**
     * The steps run in a fixed order. The order id is read from the extras before loadOrder
     * queries by it, and loadOrder fills the statics before showTab(0) builds the first tab, which
     * reads them.
     */
    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_orders_details, null, false);
        contentLayout.addView(view, 0);
        titleText.setText("Order Details");
        // The time is formatted in the device's default time zone; the quoted Z is only printed as
        // a letter and converts nothing to UTC.
        currentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        Bundle extras = getIntent().getExtras();
        // Without extras, orderId keeps whatever the previous details screen left in it. With
        // extras but no key, it becomes "" and the queries find no order.
        if (extras != null) {
            orderId = extras.getString("OrderId", "");
            customerName = extras.getString("CustomerName", "");
        }
        // aggregateId is always the same text as orderId after onCreate.
        aggregateId = orderId;
        // The dialog is made before any tab exists, because the delivery tab shows it from its
        // onCreateView.
        progressDialog = ScreenParts.loadingDialog(this);
        loadOrder();

        tabLayout = view.findViewById(R.id.od_tabs);
        notesTabs = tabLayout;
        // The order of these titles must match the made array in showTab and the indexes 6 and 7
        // used by the notes and timeline buttons. Reordering one without the others shows the
        // wrong fragment under a title.
        String[] titles = {"Details", "Tracking", "Fulfillment", "Delivery", "Invoice", "Payment", "Notes", "Timeline"};
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the open tab also calls showTab, which detaches and reattaches it,
                // so tapping the current tab reloads it.
                showTab(tab.getPosition());
            }
        });
        notesTabButton = view.findViewById(R.id.od_notes_tab_btn);
        timelineTabButton = view.findViewById(R.id.od_timeline_tab_btn);
        refreshButton = view.findViewById(R.id.od_refresh_btn);
        // Index 6 is "Notes" and 7 is "Timeline" in titles; select() fires onTabSelected, which
        // shows that fragment.
        notesTabButton.setOnClickListener(v -> tabLayout.getTabAt(6).select());
        timelineTabButton.setOnClickListener(v -> tabLayout.getTabAt(7).select());
        // Refresh rereads the local tables first, then rebuilds the selected tab so that its
        // loaders see the new static values; the other tabs reload when they are next shown.
        refreshButton.setOnClickListener(v -> {
            loadOrder();
            showTab(tabLayout.getSelectedTabPosition());
        });
        view.findViewById(R.id.od_menu_img).setOnClickListener(new OrderMenuClickListener(this));
        // The listener was added after the tabs, so the first tab's selection during addTab never
        // reached it; this call is what shows the Details tab at start.
        showTab(0);
    }

    /** The tabs made so far; a tab left is detached, not removed, so its late answers still find the screen. */
    public final Fragment[] tabs = new Fragment[8];

    /** Shows the tab at position, (re)making its view so that it loads afresh. */
    public final void showTab(int position) {
        // All attached tabs are detached in one transaction. commitNow finishes it before the
        // chosen tab is added or attached, so only one tab view is in od_container at a time.
        androidx.fragment.app.FragmentTransaction leave = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != null && !tab.isDetached()) {
                leave.detach(tab);
            }
        }
        leave.commitNow();
        // A fragment is made only on the first showing of its tab; later showings reuse the kept
        // one. A position outside 0 to 7 throws ArrayIndexOutOfBoundsException at this lookup.
        if (tabs[position] == null) {
            // All eight fragments are constructed on each first showing, but only made[position]
            // is kept; for position 4 that is DetailsHost, the Invoice tab.
            Fragment[] made = {new DetailsViews(), new OrderDetailsFragment(), new DetailsHolder(), new DetailsFragment(),
                    new DetailsHost(), new PaymentFragment(), new OrderNotesFragment(), new OrderActionFragment()};
            tabs[position] = made[position];
            getSupportFragmentManager().beginTransaction().add(R.id.od_container, tabs[position]).commitNow();
        } else {
            // Attaching a detached fragment makes the FragmentManager call onCreateView again, so
            // the tab rebinds its views and restarts its loaders and requests.
            getSupportFragmentManager().beginTransaction().attach(tabs[position]).commitNow();
        }
    }

    /**
     * Reads the signed-in user, the order's header, its customer and the cancel reasons from the
     * local tables into the static values the tabs show.
     */
    @SuppressLint("Range")
    public final void loadOrder() {
        // Both lists are cleared first, so repeated calls, such as those from refresh, do not
        // append duplicates.
        reasons.clear();
        reasons.add("Select Reason");
        orderProducts.clear();
        // The helper is closed in the finally block even if a query throws; values already written
        // to the statics before the throw stay.
        DatabaseHelper helper = new DatabaseHelper(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            Cursor user = db.rawQuery("select * from user ;", null);
            // With no user row, userId, token and email keep their earlier values, and the copies
            // below repeat those values.
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                token = user.getString(user.getColumnIndex("token"));
                email = user.getString(user.getColumnIndex("Email"));
            }
            user.close();
            // authToken, accessToken and token all carry the same text, and userEmail carries the
            // same text as email.
            authToken = token;
            accessToken = token;
            userEmail = email;
            // The order id is passed as a bound argument, not joined into the SQL text; only the
            // first matching row is read.
            Cursor order = db.rawQuery("select * from orders where order_id = ? ;", new String[]{orderId});
            if (order.moveToFirst()) {
                orderNumber = order.getString(order.getColumnIndex("ordernumber"));
                // assigneeIdArray is given the order number.
                assigneeIdArray = orderNumber;
                orderStatus = order.getString(order.getColumnIndex("submitstatus"));
                customerId = order.getString(order.getColumnIndex("customerid"));
                billingAddressId = order.getString(order.getColumnIndex("billtoaddressid"));
                shippingAddressId = order.getString(order.getColumnIndex("shiptoaddressid"));
                warehouseId = order.getString(order.getColumnIndex("warehouseid"));
                submitDate = order.getString(order.getColumnIndex("submitdate"));
                // The column name "creratedon" is used as it stands; the same column also feeds
                // OrderDateFormatRunnable below.
                orderDate = Activity_OrdersHistory.OrdersAdapter.formatDate(order.getString(order.getColumnIndex("creratedon")));
                subtotal = Activity_UpdateOrder.number(order.getString(order.getColumnIndex("totallineitemamount")));
                discountPercent = Activity_UpdateOrder.number(order.getString(order.getColumnIndex("discountpercentage")));
                taxAmount = Activity_UpdateOrder.number(order.getString(order.getColumnIndex("totaltax")));
                shippingFee = Activity_UpdateOrder.number(order.getString(order.getColumnIndex("freightamount")));
                handlingFee = Activity_UpdateOrder.number(order.getString(order.getColumnIndex("additionalamount")));
                totalAmount = Activity_UpdateOrder.number(order.getString(order.getColumnIndex("totalamount")));
                // grandTotal is the order's total amount; balanceDue below comes from the
                // deductionamount column.
                grandTotal = totalAmount;
                balanceDue = Activity_UpdateOrder.number(order.getString(order.getColumnIndex("deductionamount")));
                notes = order.getString(order.getColumnIndex("notes"));
                // The presale document of the menu's PDF: the tenant's template with this order's number and dates.
                orderTemplateHtml = Activity_OrdersHistory.presaleTemplate;
                // run() is called directly, so it runs on this thread and finishes before
                // loadOrder goes on; no new thread is started.
                new OrderDateFormatRunnable(order.getString(order.getColumnIndex("creratedon")),
                        order.getString(order.getColumnIndex("requestdeliveryby")), submitDate, orderNumber).run();
                // The tax and terms lookups run only when the order row exists. With no matching
                // tax row the percent is "0", and with no terms row the name is "-".
                String taxId = order.getString(order.getColumnIndex("or_taxId"));
                Cursor tax = db.rawQuery("select cs_tax_percent from cs_tax where cs_tax_id = ? ;", new String[]{taxId});
                taxPercent = tax.moveToFirst() ? tax.getString(0) : "0";
                tax.close();
                String termsId = order.getString(order.getColumnIndex("or_termsId"));
                Cursor terms = db.rawQuery("select terms_name from terms where terms_id = ? ;", new String[]{termsId});
                paymentTerms = terms.moveToFirst() ? terms.getString(0) : "-";
                terms.close();
            }
            order.close();
            // The left join keeps lines whose product is missing from all_product. Their
            // description and UPC come back as SQL NULL, and String.valueOf turns that into the
            // text "null". Columns 0 to 6 go to OrderProduct in select order.
            Cursor lines = db.rawQuery("select o.productname, p.all_description, p.all_upsc, o.priceperunit, o.quantity, o.itemistaxable, o.baseamount"
                    + " from Orderproducts o left join all_product p on p.all_product_id = o.productid where o.orderid = ? ;", new String[]{orderId});
            while (lines.moveToNext()) {
                orderProducts.add(new OrderProduct(lines.getString(0), String.valueOf(lines.getString(1)), String.valueOf(lines.getString(2)),
                        lines.getString(3), lines.getString(4), lines.getString(5), lines.getString(6)));
            }
            lines.close();
            // What Collect Payment asks for: the amount of the order's invoice; its id, "null" when it has none.
            Cursor invoice = db.rawQuery("select totalamount, id from invoices where orderid = ? ;", new String[]{orderId});
            // Only the first row counts when several invoices carry the order id.
            boolean invoiced = invoice.moveToFirst();
            totalPaymentAmount = invoiced ? Activity_UpdateOrder.number(invoice.getString(0)) : "0";
            invoiceId = invoiced ? invoice.getString(1) : "null";
            invoice.close();
            Cursor warehouse = db.rawQuery("select warehouse_name from warehouse where warehouse_id = ? ;", new String[]{warehouseId});
            // A missing warehouse leaves the text "null", like the other no-value marks.
            selectedWarehouse = warehouse.moveToFirst() ? warehouse.getString(0) : "null";
            warehouse.close();
            Cursor customer = db.rawQuery("select customername from customer where Id = ? ;", new String[]{customerId});
            // The customer table's name replaces the one passed in the extras; with no row, the
            // name from the extras stays.
            if (customer.moveToFirst()) {
                customerName = customer.getString(0);
            }
            customer.close();
            // The cancel reasons are appended after the "Select Reason" entry that was put first
            // above.
            ScreenParts.addRows(db, "select cancelreason_name from cancelreason ;", new String[]{"cancelreason_name"}, reasons);
        } finally {
            helper.close();
        }
        // Runs after the database is closed. It copies picked, which nothing in loadOrder sets, so
        // pickedCount gets picked's current text, "" at start.
        pickedCount = picked;
    }

    /**
     * Passing false leaves attaching to the caller. The FragmentManager adds a fragment's returned
     * view to its container, and a view attached here as well would already have a parent.
     */
    public static View inflate(LayoutInflater inflater, ViewGroup container, int layout) {
        return inflater.inflate(layout, container, false);
    }

    /** The details tab: number, customer, lines, addresses and totals. */
    public static final class DetailsViews extends Fragment {
        /**
         * These fields point at the latest view; they are set again each time onCreateView runs
         * after the tab is reattached.
         */
        public AppCompatTextView orderNumberView, customerNameView, orderDateView, pickedCountView, deliveryMethodView, paymentTermsView,
                warehouseView, contactNameView, contactPhoneView, contactEmailView, billingAddressView, shippingAddressView, subtotalView,
                discountLabelView, taxLabelView, taxAmountView, shippingFeeView, handlingFeeView, deductionAmountView, additionalAmountView,
                totalAmountView, balanceDueView, grandTotalView, amountInWordsView, notesView;
        public final ArrayList<OrderDetailItem> productList = new ArrayList<>();
        public OrderSummaryAdapter productAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflate(inflater, container, R.layout.fragment_od_details);
            orderNumberView = v.findViewById(R.id.od_orderNumberView);
            customerNameView = v.findViewById(R.id.od_customerNameView);
            orderDateView = v.findViewById(R.id.od_orderDateView);
            pickedCountView = v.findViewById(R.id.od_pickedCountView);
            deliveryMethodView = v.findViewById(R.id.od_deliveryMethodView);
            paymentTermsView = v.findViewById(R.id.od_paymentTermsView);
            warehouseView = v.findViewById(R.id.od_warehouseView);
            contactNameView = v.findViewById(R.id.od_contactNameView);
            contactPhoneView = v.findViewById(R.id.od_contactPhoneView);
            contactEmailView = v.findViewById(R.id.od_contactEmailView);
            billingAddressView = v.findViewById(R.id.od_billingAddressView);
            shippingAddressView = v.findViewById(R.id.od_shippingAddressView);
            subtotalView = v.findViewById(R.id.od_subtotalView);
            discountLabelView = v.findViewById(R.id.od_discountLabelView);
            taxLabelView = v.findViewById(R.id.od_taxLabelView);
            taxAmountView = v.findViewById(R.id.od_taxAmountView);
            shippingFeeView = v.findViewById(R.id.od_shippingFeeView);
            handlingFeeView = v.findViewById(R.id.od_handlingFeeView);
            deductionAmountView = v.findViewById(R.id.od_deductionAmountView);
            additionalAmountView = v.findViewById(R.id.od_additionalAmountView);
            totalAmountView = v.findViewById(R.id.od_totalAmountView);
            balanceDueView = v.findViewById(R.id.od_balanceDueView);
            grandTotalView = v.findViewById(R.id.od_grandTotalView);
            amountInWordsView = v.findViewById(R.id.od_amountInWordsView);
            notesView = v.findViewById(R.id.od_notesView);
            RecyclerView products = v.findViewById(R.id.od_productsView);
            // The adapter wraps productList itself, so when the loaders below fill that list, the
            // adapter shows it; the list and adapter must be set before the loaders run.
            productAdapter = new OrderSummaryAdapter(productList);
            products.setLayoutManager(new LinearLayoutManager(getActivity()));
            products.setAdapter(productAdapter);
            // The three loaders run directly, in this order, during onCreateView and after every
            // view field is bound.
            new BindDetailsRunnable(this).run();
            new AddressLoader(this).run();
            new OrderDetailsLoader(this, orderId).run();
            return v;
        }
    }

    /** The tracking tab: ordered, picked, packed, delivered, invoice and payment states. */
    public static final class OrderDetailsFragment extends Fragment {
        public AppCompatTextView orderedText, statusText, pickedText, packedText, deliveryStatusText, paymentStatusText, invoiceStatusText;
        public AppCompatImageView pickedIcon, packedIcon, deliveryIcon, paymentStatusIcon, invoiceStatusIcon;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflate(inflater, container, R.layout.fragment_od_tracking);
            orderedText = v.findViewById(R.id.od_orderedText);
            statusText = v.findViewById(R.id.od_statusText);
            pickedText = v.findViewById(R.id.od_pickedText);
            packedText = v.findViewById(R.id.od_packedText);
            deliveryStatusText = v.findViewById(R.id.od_deliveryStatusText);
            paymentStatusText = v.findViewById(R.id.od_paymentStatusText);
            invoiceStatusText = v.findViewById(R.id.od_invoiceStatusText);
            pickedIcon = v.findViewById(R.id.od_pickedIcon);
            packedIcon = v.findViewById(R.id.od_packedIcon);
            deliveryIcon = v.findViewById(R.id.od_deliveryIcon);
            paymentStatusIcon = v.findViewById(R.id.od_paymentStatusIcon);
            invoiceStatusIcon = v.findViewById(R.id.od_invoiceStatusIcon);
            // Both loaders run directly once the tracking views are bound.
            new OrderTrackingLoader(this).run();
            new InvoiceLoader(this).run();
            return v;
        }
    }

    /** The fulfillment tab: picks, packs and the shipment of the order. */
    public static final class DetailsHolder extends Fragment {
        public AppCompatImageView orderDetailsArrow, paymentDetailsArrow, arrowView;
        public LinearLayout orderDetailsLayout, paymentDetailsLayout, detailsLayout, listLayout, packInfoLayout, shipInfoLayout;
        public AppCompatTextView noDataView, packNumberText, packDateText, assigneeText, packStatusText, packedQtyText, noPackInfoView,
                shipNumberText, shipDateText, shipMethodText, shipStatusText, trackingNumberText, trackingUrlText, noShipInfoView;
        public ProgressBar loadingView;
        /**
         * The toggle states are the strings "true" and "false", not booleans, and all three start
         * as "false".
         */
        public String orderDetailsState = "false", paymentDetailsState = "false", toggleState = "false";
        public String dataAvailable = "", hasPackInfo = "", shipInfoAvailable = "";
        public final ArrayList<PickListItem> pickList = new ArrayList<>();
        /**
         * itemList is the same list object as pickList, so a change made through either name shows
         * in the pick list adapter.
         */
        public final ArrayList<PickListItem> itemList = pickList;
        public LinearLayout summaryView;
        public RecyclerView.Adapter pickListAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflate(inflater, container, R.layout.fragment_od_fulfillment);
            orderDetailsArrow = v.findViewById(R.id.od_orderDetailsArrow);
            paymentDetailsArrow = v.findViewById(R.id.od_paymentDetailsArrow);
            arrowView = v.findViewById(R.id.od_arrowView);
            orderDetailsLayout = v.findViewById(R.id.od_orderDetailsLayout);
            paymentDetailsLayout = v.findViewById(R.id.od_paymentDetailsLayout);
            detailsLayout = v.findViewById(R.id.od_detailsLayout);
            // summaryView is the same LinearLayout as detailsLayout.
            summaryView = detailsLayout;
            listLayout = v.findViewById(R.id.od_listLayout);
            packInfoLayout = v.findViewById(R.id.od_packInfoLayout);
            shipInfoLayout = v.findViewById(R.id.od_shipInfoLayout);
            noDataView = v.findViewById(R.id.od_noDataView);
            packNumberText = v.findViewById(R.id.od_packNumberText);
            packDateText = v.findViewById(R.id.od_packDateText);
            assigneeText = v.findViewById(R.id.od_assigneeText);
            packStatusText = v.findViewById(R.id.od_packStatusText);
            packedQtyText = v.findViewById(R.id.od_packedQtyText);
            noPackInfoView = v.findViewById(R.id.od_noPackInfoView);
            shipNumberText = v.findViewById(R.id.od_shipNumberText);
            shipDateText = v.findViewById(R.id.od_shipDateText);
            shipMethodText = v.findViewById(R.id.od_shipMethodText);
            shipStatusText = v.findViewById(R.id.od_shipStatusText);
            trackingNumberText = v.findViewById(R.id.od_trackingNumberText);
            trackingUrlText = v.findViewById(R.id.od_trackingUrlText);
            noShipInfoView = v.findViewById(R.id.od_noShipInfoView);
            loadingView = v.findViewById(R.id.od_loadingView);
            RecyclerView pickListView = v.findViewById(R.id.od_pickListView);
            pickListAdapter = new PicklistAdapter(pickList);
            pickListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            pickListView.setAdapter(pickListAdapter);
            // Taps on pick rows go to PickActionBinder, which is given this fragment.
            pickListView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), pickListView, new PickActionBinder(this)));
            orderDetailsArrow.setOnClickListener(new OrderDetailsToggleListener(this));
            paymentDetailsArrow.setOnClickListener(new PaymentDetailsToggleListener(this));
            arrowView.setOnClickListener(new ToggleDetailsArrowListener(this));
            packInfoLayout.setOnClickListener(new OrderDetailsQueryClickListener(this));
            shipInfoLayout.setOnClickListener(new OrderDetailsAltQueryClickListener(this));
            // The progress is shown before the three requests, and each answer goes to its own
            // callback, which holds this fragment.
            AppUtils.getInstance().showProgress(getActivity());
            // The requests start in this order. An IOException from one skips those after it, so a
            // failing pick request also leaves pack and ship info unrequested.
            try {
                ApiRequests.getOrderInfo("pick/orderpickinfo", orderId, token, new OrdersFetchCallback(this));
                ApiRequests.getOrderInfo("package/orderpackinfo", orderId, token, new OrderPackInfoCallback(this));
                ApiRequests.getOrderInfo("ship/ordershipinfo", orderId, token, new ShippingInfoCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /** The delivery tab: the proof of delivery of the order's shipment. */
    public static final class DetailsFragment extends Fragment {
        public LinearLayout deliveryLayout, noDeliveryLayout, loadingLayout, detailsLayout;
        public AppCompatTextView deliveryDateView, statusView, notesView;
        public GridView imageGrid;
        public ImageView pictureView;
        public ProgressBar progressView;
        public final ArrayList<String> imagePaths = new ArrayList<>();
        public final ArrayList<String> deliveryItems = new ArrayList<>();
        public ImageGalleryAdapter galleryAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflate(inflater, container, R.layout.fragment_od_delivery);
            deliveryLayout = v.findViewById(R.id.od_deliveryLayout);
            loadingLayout = v.findViewById(R.id.od_loadingLayout);
            detailsLayout = v.findViewById(R.id.od_detailsLayout);
            noDeliveryLayout = v.findViewById(R.id.od_noDeliveryLayout);
            deliveryDateView = v.findViewById(R.id.od_deliveryDateView);
            statusView = v.findViewById(R.id.od_statusView);
            notesView = v.findViewById(R.id.od_notesView);
            imageGrid = v.findViewById(R.id.od_imageGrid);
            pictureView = v.findViewById(R.id.od_pictureView);
            progressView = v.findViewById(R.id.od_progressView);
            // requireActivity succeeds here because onCreateView runs only while the fragment is
            // attached; the runnable runs directly, before the delivery request.
            new OrderIdFetchRunnable((ActivityOrdersDetails) requireActivity(), orderId).run();
            try {
                // Dismissed by the answer (DialogDismisser) or the failure (ShowDetailsRunnable).
                progressDialog.show();
                // The request uses the static orderId and token that loadOrder filled.
                ApiRequests.getPresale(orderId, token, new DeliveryCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /** The invoice tab: the invoice made from the order, with its document. */
    public static final class DetailsHost extends Fragment {
        public ProgressBar loadingView;
        public LinearLayout contentView;
        public AppCompatTextView orderDateView, orderNumberView, billingAddressView, shippingAddressView, paymentStatusView, salesOrderNumberView, paymentTermView, salesPersonView, referenceNumberView, discountLabelView, taxLabelView, invoiceNumberView, totalAmountView, subTotalView, discountAmountView, shippingAmountView, taxAmountView, deductionAmountView, additionalAmountView, grandTotalView, shippingMethodView, remarksView, termsView, customerNotesView;
        public final ArrayList<InvoiceItem> itemList = new ArrayList<>();
        public InvoiceListAdapter itemAdapter;
        /**
         * Holds the same row text as the activity's productRowTemplate, kept separately by this
         * tab.
         */
        public String productRowTemplate = "<tr><td>prodname</td><td>Qty</td><td>price</td><td>amount</td></tr>";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflate(inflater, container, R.layout.fragment_od_invoice);
            loadingView = v.findViewById(R.id.od_loadingView);
            contentView = v.findViewById(R.id.od_contentView);
            orderDateView = v.findViewById(R.id.od_orderDateView);
            orderNumberView = v.findViewById(R.id.od_orderNumberView);
            billingAddressView = v.findViewById(R.id.od_billingAddressView);
            shippingAddressView = v.findViewById(R.id.od_shippingAddressView);
            paymentStatusView = v.findViewById(R.id.od_paymentStatusView);
            salesOrderNumberView = v.findViewById(R.id.od_salesOrderNumberView);
            paymentTermView = v.findViewById(R.id.od_paymentTermView);
            salesPersonView = v.findViewById(R.id.od_salesPersonView);
            referenceNumberView = v.findViewById(R.id.od_referenceNumberView);
            discountLabelView = v.findViewById(R.id.od_discountLabelView);
            taxLabelView = v.findViewById(R.id.od_taxLabelView);
            invoiceNumberView = v.findViewById(R.id.od_invoiceNumberView);
            totalAmountView = v.findViewById(R.id.od_totalAmountView);
            subTotalView = v.findViewById(R.id.od_subTotalView);
            discountAmountView = v.findViewById(R.id.od_discountAmountView);
            shippingAmountView = v.findViewById(R.id.od_shippingAmountView);
            taxAmountView = v.findViewById(R.id.od_taxAmountView);
            deductionAmountView = v.findViewById(R.id.od_deductionAmountView);
            additionalAmountView = v.findViewById(R.id.od_additionalAmountView);
            grandTotalView = v.findViewById(R.id.od_grandTotalView);
            shippingMethodView = v.findViewById(R.id.od_shippingMethodView);
            remarksView = v.findViewById(R.id.od_remarksView);
            termsView = v.findViewById(R.id.od_termsView);
            customerNotesView = v.findViewById(R.id.od_customerNotesView);
            RecyclerView items = v.findViewById(R.id.od_itemsView);
            itemAdapter = new InvoiceListAdapter(itemList);
            items.setLayoutManager(new LinearLayoutManager(getActivity()));
            items.setAdapter(itemAdapter);
            View generate = v.findViewById(R.id.od_generateInvoiceButton);
            generate.setOnClickListener(new GenerateInvoiceClickListener(this));
            // "null" is the text loadOrder stores when the order has no invoice row; only a real
            // id starts the invoice request.
            if (!invoiceId.equals("null")) {
                try {
                    ApiRequests.getInvoice(invoiceId, token, new InvoiceDetailsCallback(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // No invoice yet: the order offers to generate one.
                loadingView.setVisibility(View.GONE);
                generate.setVisibility(View.VISIBLE);
            }
            return v;
        }

        /**
         * These static accessors return the host's fields for code that holds a DetailsHost. The
         * view accessors and itemAdapter return null until onCreateView has run, while itemList
         * always exists.
         */
        public static ArrayList<InvoiceItem> itemList(DetailsHost host) {
            return host.itemList;
        }

        public static InvoiceListAdapter itemAdapter(DetailsHost host) {
            return host.itemAdapter;
        }

        public static AppCompatTextView orderDateView(DetailsHost host) {
            return host.orderDateView;
        }

        public static AppCompatTextView orderNumberView(DetailsHost host) {
            return host.orderNumberView;
        }

        public static AppCompatTextView billingAddressView(DetailsHost host) {
            return host.billingAddressView;
        }

        public static AppCompatTextView shippingAddressView(DetailsHost host) {
            return host.shippingAddressView;
        }

        public static AppCompatTextView paymentStatusView(DetailsHost host) {
            return host.paymentStatusView;
        }

        public static AppCompatTextView salesOrderNumberView(DetailsHost host) {
            return host.salesOrderNumberView;
        }

        public static AppCompatTextView paymentTermView(DetailsHost host) {
            return host.paymentTermView;
        }

        public static AppCompatTextView salesPersonView(DetailsHost host) {
            return host.salesPersonView;
        }

        public static AppCompatTextView referenceNumberView(DetailsHost host) {
            return host.referenceNumberView;
        }

        public static AppCompatTextView discountLabelView(DetailsHost host) {
            return host.discountLabelView;
        }

        public static AppCompatTextView taxLabelView(DetailsHost host) {
            return host.taxLabelView;
        }

        public static AppCompatTextView invoiceNumberView(DetailsHost host) {
            return host.invoiceNumberView;
        }

        public static AppCompatTextView totalAmountView(DetailsHost host) {
            return host.totalAmountView;
        }

        public static AppCompatTextView subTotalView(DetailsHost host) {
            return host.subTotalView;
        }

        public static AppCompatTextView discountAmountView(DetailsHost host) {
            return host.discountAmountView;
        }

        public static AppCompatTextView shippingAmountView(DetailsHost host) {
            return host.shippingAmountView;
        }

        public static AppCompatTextView taxAmountView(DetailsHost host) {
            return host.taxAmountView;
        }

        public static AppCompatTextView deductionAmountView(DetailsHost host) {
            return host.deductionAmountView;
        }

        public static AppCompatTextView additionalAmountView(DetailsHost host) {
            return host.additionalAmountView;
        }

        public static AppCompatTextView grandTotalView(DetailsHost host) {
            return host.grandTotalView;
        }

        public static AppCompatTextView shippingMethodView(DetailsHost host) {
            return host.shippingMethodView;
        }

        public static AppCompatTextView remarksView(DetailsHost host) {
            return host.remarksView;
        }

        public static AppCompatTextView termsView(DetailsHost host) {
            return host.termsView;
        }

        public static AppCompatTextView customerNotesView(DetailsHost host) {
            return host.customerNotesView;
        }

    }

    /** The payment tab: the payments collected for the order. */
    public static final class PaymentFragment extends Fragment {
        public LinearLayout tableLayout, contentView, detailsLayout;
        public ProgressBar loadingView;
        public AppCompatTextView noPaymentView, orderDateText, customerNameText, priceText, taxText, totalText, statusText, amountText;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflate(inflater, container, R.layout.fragment_od_payment);
            tableLayout = v.findViewById(R.id.od_tableLayout);
            detailsLayout = v.findViewById(R.id.od_detailsLayout);
            contentView = v.findViewById(R.id.od_contentView);
            loadingView = v.findViewById(R.id.od_loadingView);
            noPaymentView = v.findViewById(R.id.od_noPaymentView);
            orderDateText = v.findViewById(R.id.od_orderDateText);
            customerNameText = v.findViewById(R.id.od_customerNameText);
            priceText = v.findViewById(R.id.od_priceText);
            taxText = v.findViewById(R.id.od_taxText);
            totalText = v.findViewById(R.id.od_totalText);
            statusText = v.findViewById(R.id.od_statusText);
            amountText = v.findViewById(R.id.od_amountText);
            try {
                // The URL is built from the static baseUrl and invoiceId; with no invoice,
                // invoiceId is the text "null", so the query reads invoiceid=null.
                ApiRequests.getWithToken(baseUrl + "order/payment?invoiceid=" + invoiceId, token, new PaymentCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /** The notes tab: the notes written on the order. */
    public static final class OrderNotesFragment extends Fragment {
        public LinearLayout notesLayout;
        public AppCompatTextView noNotesView;
        public ProgressBar progressView;
        public final ArrayList<NoteItem> notesList = new ArrayList<>();
        public NotesAdapter notesAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflate(inflater, container, R.layout.fragment_od_notes);
            notesLayout = v.findViewById(R.id.od_notesLayout);
            noNotesView = v.findViewById(R.id.od_noNotesView);
            progressView = v.findViewById(R.id.od_progressView);
            RecyclerView list = v.findViewById(R.id.od_notesListView);
            notesAdapter = new NotesAdapter(notesList);
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            list.setAdapter(notesAdapter);
            // Notes load directly once the list and its adapter are bound.
            new LoadNotesRunnable(this).run();
            return v;
        }
    }

    /** The timeline tab: the order's events, and a note typed here is saved as one. */
    public static final class OrderActionFragment extends Fragment {
        public AppCompatEditText notesInput;
        public ProgressBar progressView, loadingView;
        public AppCompatTextView statusView;
        public final ArrayList<TagTriple> tagList = new ArrayList<>();
        public TimelineAdapter tagAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflate(inflater, container, R.layout.fragment_od_timeline);
            notesInput = v.findViewById(R.id.od_notesInput);
            progressView = v.findViewById(R.id.od_progressView);
            // loadingView and progressView are the same ProgressBar.
            loadingView = progressView;
            statusView = v.findViewById(R.id.od_timelineEmptyView);
            RecyclerView events = v.findViewById(R.id.od_eventsView);
            tagAdapter = new TimelineAdapter(tagList);
            events.setLayoutManager(new LinearLayoutManager(getActivity()));
            events.setAdapter(tagAdapter);
            // The action button is published through the static refreshNotesBtn, replacing any
            // earlier timeline view's button.
            refreshNotesBtn = v.findViewById(R.id.od_actionView);
            refreshNotesBtn.setOnClickListener(new OrderActionClickListener(this));
            v.findViewById(R.id.od_saveNoteButton).setOnClickListener(new SaveNoteClickListener(this));
            // The timeline loads each time this view is created, that is, on every showing of the
            // tab.
            reloadTimeline();
            return v;
        }

        /**
         * Returns the static orderId, so it follows whichever order the details screen last
         * loaded.
         */
        public String getOrderId() {
            return orderId;
        }

        /** Reloads the timeline. */
        public void reloadTimeline() {
            // The loader runs directly on the calling thread; besides onCreateView, any holder of
            // this fragment can call this to reload the list.
            new LoadEventsRunnable(this).run();
        }
    }

    /** The order's summary actions; the action reloads the order and its tabs. */
    public static final class OrderSummary {
        public void performAction() {
            // Clicks the activity's refresh button, which runs its listener: loadOrder, then
            // showTab for the selected tab. refreshButton is static and set in onCreate, so a
            // details screen must have been created before this is called.
            refreshButton.performClick();
        }
    }
}
