/*
 * Shows one invoice as five tabs. onCreate reads the invoice id from the intent, loads the user
 * and the invoice row from the local database, and copies the values into static fields. The tabs,
 * the menu listener and the fetch tasks read those fields. The five fragments are added to a pager
 * that keeps all of them alive, so every tab's onViewCreated runs, and its local query or server
 * request starts, as soon as the screen opens. Each list tab goes through reload, which clears the
 * list, shows the loading view and then fetches. onCreate must finish before the fragments read
 * the static token and ids.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.RemoteImageGalleryAdapter;
import app.adapter.InvoiceListAdapter;
import app.adapter.NotesAdapter;
import app.adapter.TimelineAdapter;
import app.database.DatabaseHelper;
import app.model.InvoiceItem;
import app.model.NoteItem;
import app.model.TagTriple;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.order.ScreenParts;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One invoice with Summary, Payments, Timeline, Notes and Delivery tabs. The invoice and its lines
 * come from the local database; payments, events, notes and the proof of delivery from the
 * server. Several fields are static so the tabs and their tasks can read them without holding the
 * activity; a new launch overwrites them.
 */
public class ActivityInvoiceDetails extends BaseActivity {
    /** Set from the "Invoiceid" extra; also the aggregate the events and notes are kept under. */
    public static String invoiceId = "";
    /**
     * Set equal to invoiceId on every launch.
     */
    public static String aggregateId = "";
    public static String customerName = "";
    /** The invoice's status (column Insubmitstatus), under the names its readers use. */
    public static String invoiceStatus = "";
    public static String status = "";
    /**
     * The all-zero GUID is only a default. It is replaced only when the invoice row is found, so
     * otherwise the previous launch's value stays.
     */
    public static String orderId = "00000000-0000-0000-0000-000000000000";
    public static String paymentId = "00000000-0000-0000-0000-000000000000";
    public static String paymentMethod = "";
    /** The amount to pay: the invoice total, or the payable of its payment summary. */
    public static String totalPaymentAmount = "0";
    /**
     * A copy of invoiceId made in onCreate.
     */
    public static String newInvoiceId = "";
    public static String orderDate = "";
    /** Delivery time and notes of the proof of delivery ("null" while not delivered). */
    public static String deliveryDateTime = "null";
    public static String formattedDeliveryDate = "";
    public static String notes = "null";
    /** "show" when the invoice may still be delivered from this screen, else "hide". */
    public static String buttonVisibility = "hide";
    /**
     * Reset to "hide" on every launch, together with buttonVisibility.
     */
    public static String actionVisibility = "hide";
    /** The signed-in user, and the token under the names the tasks pass it as. */
    public static String userId = "", email = "";
    /**
     * In onCreate each of these receives the token value itself, including tenant, invoiceKey,
     * presaleId and productNamesList.
     */
    public static String token = "", authToken = "", accessToken = "", tenant = "", invoiceKey = "", presaleId = "",
            productNamesList = "";

    /**
     * The delivery tab at index 4 of this TabLayout is hidden in onCreate.
     */
    public static TabLayout tabLayout;
    public static TabLayout notesTabs;
    /**
     * Created by ScreenParts.loadingDialog at the start of onCreate.
     */
    public static AlertDialog progressDialog;
    /**
     * Set when the timeline and notes fragments create their views, and null before that.
     */
    public static View refreshNotesButton, refreshTimelineButton;

    public ViewPager viewPager;
    public DetailsPagerAdapter pagerAdapter;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout passed here holds every view looked up below, so this call comes first.
        InvoiceScreens.open(this, R.layout.activity_invoicedetails, "Invoice Details");
        progressDialog = ScreenParts.loadingDialog(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without any extras, invoiceId keeps the previous launch's value.
            invoiceId = extras.getString("Invoiceid");
            customerName = extras.getString("CustomerName", "");
        }
        aggregateId = invoiceId;
        // Cleared on every launch so that a previous invoice's delivered state is never shown for
        // this one.
        buttonVisibility = "hide";
        actionVisibility = "hide";
        deliveryDateTime = "null";
        notes = "null";

        // These defaults remain when no invoice row matches: a blank number and a total of 0.
        String invoiceNumber = "";
        String total = "0";
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Only the first user row is read. If the table is empty, the previous userId, email
            // and token stay.
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                email = user.getString(user.getColumnIndex("Email"));
                token = user.getString(user.getColumnIndex("token"));
            }
            user.close();
            Cursor invoice = db.rawQuery("select * from invoices where id = ? ;", new String[]{invoiceId});
            if (invoice.moveToFirst()) {
                invoiceNumber = invoice.getString(invoice.getColumnIndex("ordernumber"));
                invoiceStatus = invoice.getString(invoice.getColumnIndex("Insubmitstatus"));
                orderId = invoice.getString(invoice.getColumnIndex("orderid"));
                paymentId = invoice.getString(invoice.getColumnIndex("paymentid"));
                paymentMethod = invoice.getString(invoice.getColumnIndex("paymentmethod"));
                total = invoice.getString(invoice.getColumnIndex("totalamount"));
            }
            invoice.close();
        } finally {
            // Closing the helper in finally also closes the database if a query throws.
            dbHelper.close();
        }
        // The status, total and id are copied under the other names their readers use, so all of
        // them agree for this invoice.
        status = invoiceStatus;
        totalPaymentAmount = total;
        authToken = token;
        accessToken = token;
        tenant = token;
        invoiceKey = token;
        presaleId = token;
        productNamesList = token;
        newInvoiceId = invoiceId;

        ((AppCompatTextView) findViewById(R.id.invDetailNumber_tv)).setText(invoiceNumber);
        ((AppCompatTextView) findViewById(R.id.invDetailCustomer_tv)).setText(customerName);
        ((AppCompatTextView) findViewById(R.id.invDetailStatus_tv)).setText(invoiceStatus);
        ((AppCompatTextView) findViewById(R.id.invDetailAmount_tv)).setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(number(total)));

        // The header menu offers "Deliver Invoice" while buttonVisibility is "show".
        toolbarMenuView.setVisibility(View.VISIBLE);
        toolbarMenuView.setOnClickListener(new InvoiceMenuClickListener(this));

        // The pager and tabs must be wired before tab 4 is looked up, or getTabAt(4) finds no tab.
        viewPager = findViewById(R.id.fragment_container);
        tabLayout = findViewById(R.id.tabs);
        pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager());
        // The order of these adds sets the tab order: Summary, Payments, Timeline, Notes, Delivery;
        // the delivery tab (4) shows only once the invoice is delivered.
        pagerAdapter.add(new InvoiceDetailsHolder(), "Summary");
        pagerAdapter.add(new InvoiceDetailsHost(), "Payments");
        pagerAdapter.add(new LoadingViewHolder(), "Timeline");
        pagerAdapter.add(new InvoiceDetailsFragment(), "Notes");
        pagerAdapter.add(new DeliveryDetailsFragment(), "Delivery");
        // With five pages and a limit of four, every page stays within range of page 0. All
        // fragments are created, and start their requests, at once, and their views are kept when
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Hidden at start; must follow setupWithViewPager, which creates the five tabs.
        tabLayout.getTabAt(4).view.setVisibility(View.GONE);

        // Whether the invoice was delivered decides the delivery tab and the order link.
        runOnUiThread(new InvoiceFetchTask(this, invoiceId));

        ScreenParts.bindBottomBar(this);
    }

    /** A JSON null ("null") or text that is not a number counts as zero. */
    public static double number(String value) {
        return InvoiceFormActivity.number(value);
    }

    /** Empties a tab's list and hides its empty text, shows its loading view and asks the server again. */
    @SuppressLint("NotifyDataSetChanged")
    static void reload(ArrayList<?> entries, RecyclerView.Adapter<?> adapter, View emptyText, Runnable showLoading, Runnable fetch) {
        // The list is cleared and the adapter notified before the loading view shows, so no stale
        // rows remain. The fetch runs last, so its result lands after the loading state is set,
        // and a refresh never shows old and new entries together.
        entries.clear();
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(View.GONE);
        showLoading.run();
        fetch.run();
    }

    /** The five tabs, in the order they were added, with their titles. */
    public static final class DetailsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments and titles share indexes, and add is the only method that appends to them.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public DetailsPagerAdapter(FragmentManager manager) {
            // Only the visible tab is resumed; the others stay merely started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void add(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Always returns the instance added in onCreate; the pager calls this only for pages
            // it does not already hold.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Summary tab: the invoice's dates, addresses, lines and totals from the local database, and
     * the delivery signature and photos the server holds.
     */
    public static class InvoiceDetailsHolder extends Fragment {
        /**
         * Filled once from invoiceproduct in onViewCreated.
         */
        public final ArrayList<InvoiceItem> items = new ArrayList<>();
        public final ArrayList<String> deliveryImages = new ArrayList<>();
        public InvoiceListAdapter itemAdapter;
        public LinearLayout signatureLayout;
        public ImageView signatureImageView;
        public GridView imageGrid;
        public RemoteImageGalleryAdapter imageAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_invoice_summary, container, false);
        }

        @SuppressLint("Range")
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            signatureLayout = view.findViewById(R.id.sumSignature_ll);
            signatureImageView = view.findViewById(R.id.sumSignature_img);
            imageGrid = view.findViewById(R.id.sumImages_gv);
            RecyclerView itemsList = view.findViewById(R.id.sumItems_rv);
            itemAdapter = new InvoiceListAdapter(items);
            itemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            itemsList.setAdapter(itemAdapter);

            String symbol = Activity_OrdersHistory.currencySymbol;
            DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                // Each subquery takes at most one row and falls back to '' when nothing matches,
                // so the isEmpty checks below never see null. Because || yields null when any part
                // is null, an address missing its city also falls back to '' and shows "No address
                // found!". A full address reads, for example, "Suite 4, Springfield, 12345".
                Cursor invoice = db.rawQuery("select i.*, ifnull((select o.ordernumber from orders o where o.order_id = i.orderid limit 1), '') as presalenumber,"
                        + " ifnull((select a.line2 || ', ' || a.city || ', ' || a.postalcode from address a where a.address_id = i.billtoaddressid limit 1), '') as billto,"
                        + " ifnull((select a.line2 || ', ' || a.city || ', ' || a.postalcode from address a where a.address_id = i.shiptoaddressid limit 1), '') as shipto"
                        + " from invoices i where i.id = ? ;", new String[]{invoiceId});
                if (invoice.moveToFirst()) {
                    ((AppCompatTextView) view.findViewById(R.id.sumDate_tv)).setText(Activity_InvoiceHistory.InvoicesAdapter.formatDate(invoice.getString(invoice.getColumnIndex("invoicedate"))));
                    String presale = invoice.getString(invoice.getColumnIndex("presalenumber"));
                    ((AppCompatTextView) view.findViewById(R.id.sumOrder_tv)).setText(presale.isEmpty() ? "N/A" : presale);
                    String billTo = invoice.getString(invoice.getColumnIndex("billto"));
                    String shipTo = invoice.getString(invoice.getColumnIndex("shipto"));
                    ((AppCompatTextView) view.findViewById(R.id.sumBillTo_tv)).setText(billTo.isEmpty() ? "No address found!" : billTo);
                    ((AppCompatTextView) view.findViewById(R.id.sumShipTo_tv)).setText(shipTo.isEmpty() ? "No address found!" : shipTo);
                    ((AppCompatTextView) view.findViewById(R.id.sumSubTotal_tv)).setText(symbol + AppUtils.formatAmount(number(invoice.getString(invoice.getColumnIndex("totallineitemamount")))));
                    ((AppCompatTextView) view.findViewById(R.id.sumDiscount_tv)).setText(symbol + AppUtils.formatAmount(number(invoice.getString(invoice.getColumnIndex("discountamount")))));
                    ((AppCompatTextView) view.findViewById(R.id.sumTax_tv)).setText(symbol + AppUtils.formatAmount(number(invoice.getString(invoice.getColumnIndex("totaltax")))));
                    ((AppCompatTextView) view.findViewById(R.id.sumTotal_tv)).setText(symbol + AppUtils.formatAmount(number(invoice.getString(invoice.getColumnIndex("totalamount")))));
                }
                invoice.close();
                // getString(0) to getString(4) depend on this select order: name, quantity,
                // amount, unit price, taxable. Reordering the columns shifts the InvoiceItem
                // arguments. A product absent from all_product gives the text 'null' for upc and
                // img, not SQL NULL.
                Cursor lines = db.rawQuery("select p.productname as productname, p.quantity as quantity, p.extendedamount as amount,"
                        + " p.priceperunit as priceperunit, p.itemistaxable as itemistaxable,"
                        + " ifnull((select a.all_upsc from all_product a where a.all_product_id = p.productid limit 1), 'null') as upc,"
                        + " ifnull((select a.all_product_img from all_product a where a.all_product_id = p.productid limit 1), 'null') as img"
                        + " from invoiceproduct p where p.invoiceid = ? ;", new String[]{invoiceId});
                if (lines.moveToFirst()) {
                    do {
                        // The constructor takes name, quantity, amount, image, unit price,
                        // taxable, UPC and an empty last argument, in that order.
                        items.add(new InvoiceItem(lines.getString(0), lines.getString(1), lines.getString(2),
                                lines.getString(lines.getColumnIndex("img")), lines.getString(3), lines.getString(4),
                                lines.getString(lines.getColumnIndex("upc")), ""));
                    } while (lines.moveToNext());
                }
                lines.close();
            } finally {
                dbHelper.close();
            }
            // One notify after the loop, once every line is in the list.
            itemAdapter.notifyDataSetChanged();
            // The server's copy tells whether the delivery can still be made and holds the proof.
            new InvoiceLoadTask(this).run();
        }
    }

    /**
     * Payments tab: the invoice's payment summary from the server, and the button that collects
     * the payment.
     */
    public static class InvoiceDetailsHost extends Fragment {
        /**
         * The field names do not match what they show: closeText holds the collector, statusText
         * the method, subtotalText the payable, discountText the paid amount and taxText the
         * amount due.
         */
        public AppCompatTextView closeText, statusText, dateText, subtotalText, discountText, taxText, totalText;
        public View summaryProgress, detailsProgress, progressView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_invoice_payment, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            closeText = view.findViewById(R.id.payCollectedBy_tv);
            statusText = view.findViewById(R.id.payMethod_tv);
            dateText = view.findViewById(R.id.payDate_tv);
            subtotalText = view.findViewById(R.id.payPayable_tv);
            discountText = view.findViewById(R.id.payPaid_tv);
            taxText = view.findViewById(R.id.payDue_tv);
            totalText = view.findViewById(R.id.payTotal_tv);
            summaryProgress = view.findViewById(R.id.paySummary_pb);
            detailsProgress = view.findViewById(R.id.payDetails_pb);
            progressView = view.findViewById(R.id.payProgress_pb);
            View payButton = view.findViewById(R.id.btn_pay);
            // Only an invoice still awaiting payment can be paid.
            payButton.setVisibility(invoiceStatus.equals("Payment pending") ? View.VISIBLE : View.GONE);
            payButton.setOnClickListener(new PayButtonClickListener(this));
            try {
                // The invoice id goes in as a query parameter. The static token is already set,
                // because the activity's onCreate runs before this fragment's view exists.
                ApiRequests.getWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/payment?invoiceid=" + invoiceId, token, new PaymentSummaryCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Timeline tab: the invoice's event log from the server; the refresh button reloads it.
     */
    public static class LoadingViewHolder extends Fragment {
        public final ArrayList<TagTriple> eventEntries = new ArrayList<>();
        public TimelineAdapter eventAdapter;
        public View loadingView, emptyEventsView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_invoice_timeline, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            loadingView = view.findViewById(R.id.timelineLoading_pb);
            emptyEventsView = view.findViewById(R.id.txt_noEvents);
            RecyclerView eventsList = view.findViewById(R.id.timeline_rv);
            eventAdapter = new TimelineAdapter(eventEntries);
            eventsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            eventsList.setAdapter(eventAdapter);
            // Stored in the static field as well as bound to this fragment's listener.
            refreshTimelineButton = view.findViewById(R.id.btn_refreshTimeline);
            refreshTimelineButton.setOnClickListener(new InvoiceClickListener(this));
            // The first load takes the same path as a refresh.
            handleClick();
        }

        /** Clears the list and asks the server for the events again. */
        public void handleClick() {
            reload(eventEntries, eventAdapter, emptyEventsView, new MakeVisibleRunnable(this), new FetchEventLogsTask(this));
        }
    }

    /**
     * Notes tab: the notes kept on the invoice, and the field and button that add one.
     */
    public static class InvoiceDetailsFragment extends Fragment {
        public final ArrayList<NoteItem> noteList = new ArrayList<>();
        public NotesAdapter noteAdapter;
        public View emptyView, loadingView;
        /** The note field, under the names the submit and the result read it. */
        public AppCompatEditText notesInput, noteInput;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_invoice_notes, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // The layout's TabLayout gets its only tab here.
            notesTabs = view.findViewById(R.id.notesTabs);
            notesTabs.addTab(notesTabs.newTab().setText("Notes"));
            notesInput = view.findViewById(R.id.et_notes);
            // The same view under both names, so text typed into one is the text read through the
            // other.
            noteInput = notesInput;
            emptyView = view.findViewById(R.id.txt_noNotes);
            loadingView = view.findViewById(R.id.notesLoading_pb);
            RecyclerView notesList = view.findViewById(R.id.notes_rv);
            noteAdapter = new NotesAdapter(noteList);
            notesList.setLayoutManager(new LinearLayoutManager(getActivity()));
            notesList.setAdapter(noteAdapter);
            view.findViewById(R.id.btn_addNotes).setOnClickListener(new NotesSubmitClickListener(this));
            refreshNotesButton = view.findViewById(R.id.btn_refreshNotes);
            refreshNotesButton.setOnClickListener(new RefreshClickListener(this));
            // The first load takes the same path as the refresh button.
            refresh();
        }

        /** Clears the list and asks the server for the notes again. */
        public void refresh() {
            // ShowLoadingRunnable shows the loading view and FetchInvoiceEventsRunnable asks for
            // the notes.
            reload(noteList, noteAdapter, emptyView, new ShowLoadingRunnable(this), new FetchInvoiceEventsRunnable(this));
        }
    }

    /**
     * Delivery tab: when and how the invoice was delivered, with the signature and photos.
     */
    public static class DeliveryDetailsFragment extends Fragment {
        /**
         * Inside this fragment, the name refers to this list and hides the outer class's static
         * String of the same name.
         */
        public final ArrayList<String> productNamesList = new ArrayList<>();
        public View contentView, emptyView, progressView;
        public ImageView signatureView;
        public GridView imageGrid;
        public RemoteImageGalleryAdapter imageAdapter;
        public AppCompatTextView dateText, notesText;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_invoice_delivery, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            contentView = view.findViewById(R.id.delivery_content_ll);
            emptyView = view.findViewById(R.id.txt_notDelivered);
            progressView = view.findViewById(R.id.deliveryProgress_pb);
            signatureView = view.findViewById(R.id.deliverySignature_img);
            imageGrid = view.findViewById(R.id.deliveryImages_gv);
            dateText = view.findViewById(R.id.deliveryDate_tv);
            notesText = view.findViewById(R.id.deliveryNotes_tv);
            // run() is called directly on the UI thread once all the delivery views are found,
            // which the task needs before it can fill them.
            new FetchInvoiceDetailsTask(this).run();
        }
    }
}
