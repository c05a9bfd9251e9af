/*
 * Shows one product's details as four swipeable tabs (summary, pricing and stock, timeline, notes)
 * inside the base activity's content area. onCreate reads the product id from the launching
 * intent, plus the signed-in user's id, token and email and the stock-tracking setting from the
 * local database, into static fields. The nested fragments and the separate listener and runnable
 * classes read those statics instead of receiving arguments, so onCreate must run before any
 * fragment loads. Each fragment binds its views, then starts its own request or UI-thread
 * runnable, passing itself so the callback can fill its fields and lists.
 */
package com.example.arcomdriver.products;

import static com.bmobile.order.R.id.*;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.android.material.tabs.TabLayout;

import app.adapter.NotesAdapter;
import app.adapter.ProductStockAdapter;
import app.adapter.TimelineAdapter;
import app.adapter.WarehouseProductAdapter;
import app.database.DatabaseAccess;
import app.model.NoteItem;
import app.model.StockItem;
import app.model.TagTriple;
import app.model.WarehouseItem;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Most of its state is static, so it is shared by every instance and by the fragments and helper
 * classes, and it outlives any single activity instance.
 */
public class ActivityProductDetails extends BaseActivity {
    public static AppCompatTextView csEmailText, csStatusText;
    public DatabaseAccess databaseHelper;
    /**
     * Filled from the first user row in onCreate; if the user table is empty they are not reset,
     * so they stay null or keep values set by an earlier instance.
     */
    public static String userId, token, email;
    /**
     * Defaults to "false" and is overwritten only when a "wh-stock_tracking-enable" config row
     * exists; being static, a value read by an earlier instance stays in place otherwise.
     */
    public static String stockTrackingEnabled = "false";
    public static TabLayout tabLayout;
    public ViewPager viewPager;
    public ProductPagerAdapter pagerAdapter;
    /**
     * Read by every fragment request and sent as the aggregate id of new notes; unchanged when the
     * intent carries no extras.
     */
    public static String productId;
    /**
     * Compared only against "false" by the pricing fragment, so the empty default from the
     * preference lookup still shows the warehouse section.
     */
    public static String isWarehouse;
    /**
     * Assigned by the timeline and notes fragments when their views are created, not by the
     * activity itself.
     */
    public static AppCompatButton refreshNotesButton, refreshTimelineButton;

    @SuppressLint({"CheckResult", "Range"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and then inserted at index 0 of contentLayout,
        // which comes from BaseActivity, so it sits before anything already in that container.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate your custom layout
        @SuppressLint("InflateParams") final View actContents = inflater.inflate(R.layout.activity_productdetailstab, null, false);

        // Add the custom layout to the base layout's container
        contentLayout.addView(actContents, 0);
        // progressBar is also inherited from BaseActivity; this method only makes it visible.
        progressBar.setVisibility(View.VISIBLE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        isWarehouse = AppUtils.getPreference(this, "isWarehouse","");
        System.out.println("isWarehouse--"+isWarehouse);

        csEmailText = findViewById(CsEmail_tv);
        csStatusText = findViewById(CsStatus_tv);

        // getExtras returns null when the intent was started without extras, hence the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getString("ProductId");
        }

        databaseHelper = new DatabaseAccess(ActivityProductDetails.this);
        // The database stays open only for the reads below; the finally block closes it even if a
        // cursor read throws.
        databaseHelper.open();
        try {
            // With no stored rows neither the user fields nor the config value are read, leaving
            // the statics as they were.
            if (databaseHelper.getRowCount() > 0) {

                Cursor userCursor = databaseHelper.getUserCursor();
                // Only the first user row is used; the Range lint suppression on onCreate covers
                // getColumnIndex, which can return -1 for a missing column.
                if (userCursor != null && userCursor.moveToFirst()) {
                    String name = userCursor.getString(userCursor.getColumnIndex("user_name"));
                    userId = userCursor.getString(userCursor.getColumnIndex("user_id"));
                    token = userCursor.getString(userCursor.getColumnIndex("token"));
                    email = userCursor.getString(userCursor.getColumnIndex("Email"));
                }
                Cursor cursor = databaseHelper.getConfigCursor();

                // Scans every config row; if the key appears more than once, the last row's value
                // wins.
                if (cursor.moveToFirst()) {
                    do {
                        String Configname = cursor.getString(cursor.getColumnIndex("config_name"));
                        if (Configname.equals("wh-stock_tracking-enable")) {
                            stockTrackingEnabled = cursor.getString(cursor.getColumnIndex("config_value"));
                            System.out.println("stock_tracking-----"+stockTrackingEnabled);
                        }
                    }
                    while (cursor.moveToNext());
                }
            }
        }
        finally {
            databaseHelper.close();
        }

        viewPager = findViewById(fragment_container);
        tabLayout = findViewById(tabs);

        // The list order below fixes the page positions: 0 summary, 1 pricing, 2 timeline, 3
        // notes.
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager());

        tabLayout.setVisibility(View.VISIBLE);
        pagerAdapter.fragments.add(new SummaryFragment());
        pagerAdapter.fragments.add(new PricingFragment());
        pagerAdapter.fragments.add(new TimelineFragment());
        pagerAdapter.fragments.add(new NotesFragment());

        viewPager.setAdapter(pagerAdapter);
        // Two listeners keep the pager and the tabs in sync in both directions: a swipe selects
        // the matching tab, and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Set up the TabLayout with the ViewPager
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Set the default selected tab
        tabLayout.getTabAt(0).select();
        // No tabs are created in this method, so getTabAt(1) relies on a second tab already
        // existing in the TabLayout, since getTabAt returns null otherwise. The pricing tab shows
        // only for the exact string "true"; "True" or an empty value hides it, though its page
        // stays in the adapter.
        if (stockTrackingEnabled.equals("true")) {
            tabLayout.getTabAt(1).view.setVisibility(View.VISIBLE);
        } else {
            tabLayout.getTabAt(1).view.setVisibility(View.GONE);
        }

        // The three bottom links each open a history screen without extras.
        ActivityProductDetails.this.findViewById(ll_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityProductDetails.this, Activity_CustomerHistory.class);
                startActivity(intent);
            }
        });

        ActivityProductDetails.this.findViewById(ll_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityProductDetails.this, Activity_ProductHistory.class);
                startActivity(intent);
            }
        });

        ActivityProductDetails.this.findViewById(ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityProductDetails.this, Activity_OrdersHistory.class);
                startActivity(intent);
            }
        });

        ActivityProductDetails.this.findViewById(Od_edit_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Passes the current id under the same "ProductId" key this activity reads from
                // its own extras.
                bundle.putString("ProductId", productId);

                Intent intent = new Intent(ActivityProductDetails.this, Activity_UpdateProduct.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * These lifecycle overrides only delegate to the superclass; being final, subclasses cannot
     * change them.
     */
    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
    }
    @Override
    public final void onResume() {
        super.onResume();

    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Summary tab: once its view exists, requests the product and lets ProductInfoCallback fill
     * the text and image fields bound here.
     */
    @SuppressLint("ValidFragment")
    public static class SummaryFragment extends Fragment {

        private ArrayList<String>  productList = new ArrayList<>();

        public AppCompatTextView descriptionText,vendorCostText,sellingCostText,upsText,typeText,classText,
                brandText, vendorText;
        public AppCompatImageView productImage;

        public SummaryFragment() {
            // Required empty public constructor
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // attachToRoot is false because the pager adds the returned view itself.
            return inflater.inflate(R.layout.pd_fragment_summary, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            descriptionText=view.findViewById(pds_Dec_tv);
            upsText=view.findViewById(pds_ups_tv);
            typeText=view.findViewById(pds_type);
            classText=view.findViewById(pds_class_tv);
            brandText=view.findViewById(pds_brand);
            vendorText=view.findViewById(pds_vendor_tv);
            productImage=view.findViewById(product_image);
            vendorCostText=view.findViewById(pds_vendorCost_tv);
            sellingCostText=view.findViewById(pds_sellingCost_tv);

            // Skipped when the fragment is already detached, since the progress call needs an
            // activity.
            if (getActivity()!=null) {

                String idOrder = productId;
                AppUtils.getInstance().showProgress(getActivity());
                try {
                    // The shared static token and productId are used, so onCreate of the activity
                    // must already have set them; an IOException is only printed.
                    ApiRequests.getInstance().getProduct(idOrder, token,new ProductInfoCallback(SummaryFragment.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pricing tab: shows stock figures and two collapsible lists, one of warehouses and one of
     * stock log entries, each filled by its own request callback.
     */
    @SuppressLint("ValidFragment")
    public static class PricingFragment extends Fragment {

        public AppCompatTextView onHandText,committedText,availableText,upcomingText,truckText,
                noWarehouseRecordText, noStockRecordText;
        public RecyclerView warehouseList, stockList;
        public LinearLayout wareLayout;
        public final ArrayList<WarehouseItem> warehouseItems = new ArrayList<>();
        public final ArrayList<StockItem> stockItems = new ArrayList<>();
        public WarehouseProductAdapter warehouseAdapter;
        public ProductStockAdapter stockAdapter;
        public RelativeLayout warehouseLayout, warehouseExpandLayout, stockLayout, stockExpandLayout;
        public AppCompatImageView warehouseArrow, stockArrow;
        /**
         * Both sections start in the "show" state; this class only initializes them, and the
         * toggle listeners receive the whole fragment.
         */
        public String warehouseState ="show", stockState="show";

        public PricingFragment() {
            // Required empty public constructor
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            return inflater.inflate(R.layout.pd_fragment_pricing, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            onHandText=view.findViewById(pd_onhand_tv);
            committedText=view.findViewById(pd_committed_tv);
            availableText=view.findViewById(pd_available_tv);
            upcomingText=view.findViewById(pd_upcoming_tv);
            truckText=view.findViewById(pd_truck_tv);

            warehouseList=view.findViewById(rc_WarehouseList);
            stockList=view.findViewById(rc_StockList);
            noWarehouseRecordText = view.findViewById(txt_no_record);
            noStockRecordText = view.findViewById(txt_no_record1);

            wareLayout = view.findViewById(ware_ll);
            // Only the exact value "false" hides the warehouse block; any other value, including
            // an empty one, shows it.
            if(isWarehouse.equals("false"))
                wareLayout.setVisibility(View.GONE);
            else
                wareLayout.setVisibility(View.VISIBLE);

            warehouseLayout =view.findViewById(rll_wh);
            warehouseExpandLayout = view.findViewById(Warehouse_ex_ll);
            warehouseArrow = view.findViewById(ware_arrow_img);
            // The first listener toggles the warehouse section and the second the stock section,
            // each receiving this fragment to reach its layouts, arrows and state strings.
            warehouseExpandLayout.setOnClickListener(new ToggleFirstSectionListener(PricingFragment.this));

            stockLayout =view.findViewById(rll_sto);
            stockExpandLayout = view.findViewById(Stock_ex_ll);
            stockArrow = view.findViewById(stock_arrow_img);
            stockExpandLayout.setOnClickListener(new ToggleSecondSectionListener(PricingFragment.this));

            // The adapters wrap the final lists before any request starts, so callbacks can add
            // items to the same lists and notify the adapters.
            warehouseAdapter=new WarehouseProductAdapter(warehouseItems);
            @SuppressLint({"NewApi", "LocalSuppress"}) RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);
            warehouseList.setLayoutManager(mLayoutManager1);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(warehouseList);
            warehouseList.addItemDecoration(
                    new ItemSpacingDecoration(getActivity()));
            warehouseList.setAdapter(warehouseAdapter);

            stockAdapter = new ProductStockAdapter(stockItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            stockList.setLayoutManager(linearLayoutManager);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(stockList);
            stockList.addItemDecoration(
                    new ItemSpacingDecoration(getActivity()));
            stockList.setAdapter(stockAdapter);

            if (getActivity()!=null) {

                String idOrder = productId;

                try {
                    // The two requests are wrapped in separate try blocks so an IOException from
                    // the first does not prevent the second.
                    ApiRequests.getInstance().getProduct(idOrder, token,new WarehouseStockCallback(PricingFragment.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    // Requests the first page of ten stock-log entries for this product, newest
                    // first by createdon, with on-hand and physical stock filters in the query
                    // string.
                    ApiRequests.getInstance().getWithToken("https://api.route.example/routeapi/api/v1/order/product/stocklog?PageSize=10&PageNumber=1&OrderBy=createdon%20desc,&calcfield=onhand&stocktype=physical&productid=" + idOrder,
                            token,new WarehouseSummaryCallback(PricingFragment.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Timeline tab: a list of user, status and time entries, loaded when the view is created and
     * again from the refresh button.
     */
    @SuppressLint("ValidFragment")
    public static class TimelineFragment extends Fragment {

        public final ArrayList<TagTriple> timelineItems = new ArrayList<>();
        public TimelineAdapter timelineAdapter;
        public RecyclerView timelineList;
        public LottieAnimationView noRecordText;
        public static final int DEFAULT_FLAG = 0;

        public TimelineFragment() {
            // Required empty public constructor
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            return inflater.inflate(R.layout.fragment_timeline, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            timelineList = view.findViewById(rv_timelineList);
            noRecordText = view.findViewById(txt_no_record);
            // Stored in the activity's shared static field, so the last timeline view created owns
            // it.
            refreshTimelineButton = view.findViewById(refreshTimeline_btn);
            timelineAdapter = new TimelineAdapter(timelineItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            timelineList.setLayoutManager(linearLayoutManager);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(timelineList);
            timelineList.addItemDecoration(
                    new ItemSpacingDecoration(getActivity()));
            timelineList.setAdapter(timelineAdapter);

            // The refresh button gets a BackButtonListener holding this fragment.
            view.findViewById(refreshTimeline_btn).setOnClickListener(new BackButtonListener(TimelineFragment.this));
            if (getActivity()!=null) {
                loadTimeline();
            }
        }

        /**
         * Chooses between two runnables by connectivity, both posted to the UI thread; the
         * activity null checks come after the connectivity checks, which already receive
         * getActivity().
         */
        public final void loadTimeline(){
            if (androidx.activity.DeviceChecks.isNetworkConnected(getActivity()) && androidx.activity.DeviceChecks.isInternetAvailable(getActivity())) {
                if (getActivity()==null){
                    return;
                }
                // Online: LoadProductDetails runs with this fragment as its target.
                requireActivity().runOnUiThread(new LoadProductDetails(TimelineFragment.this));
            }else {
                if (getActivity()==null){
                    return;
                }
                // Offline: ShowLoadingIndicatorRunnable runs instead, again with this fragment.
                requireActivity().runOnUiThread(new ShowLoadingIndicatorRunnable(TimelineFragment.this));
            }
        }

    }

    /**
     * Notes tab: a list of notes plus an input for adding one, loaded on view creation and from
     * the refresh button.
     */
    @SuppressLint("ValidFragment")
    public static class NotesFragment extends Fragment {

        public final ArrayList<NoteItem> noteItems = new ArrayList<>();
        public AppCompatEditText commentInput;
        public RecyclerView notesList;
        public LottieAnimationView noRecordText;
        public NotesAdapter notesAdapter;
        public static final int DEFAULT_FLAG = 0;

        public NotesFragment() {
            // Required empty public constructor
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            return inflater.inflate(R.layout.fragment_notes, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {

            refreshNotesButton = view.findViewById(refreshNotes_btn);
            commentInput = view.findViewById(et_comments);
            notesList = view.findViewById(rc_commentsList);
            noRecordText = view.findViewById(txt_no_record);
            notesAdapter = new NotesAdapter(noteItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            notesList.setLayoutManager(linearLayoutManager);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(notesList);
            notesList.addItemDecoration(
                    new ItemSpacingDecoration(getActivity()));
            notesList.setAdapter(notesAdapter);

            // Submit posts the typed note; refresh calls loadNotes again through
            // NotesRefreshListener.
            view.findViewById(notes_btn).setOnClickListener(new NotesSubmitListener(NotesFragment.this));
            view.findViewById(refreshNotes_btn).setOnClickListener(new NotesRefreshListener(NotesFragment.this));

            // Unlike the other fragments there is no activity check here; loadNotes does its own.
            loadNotes();
        }
        /**
         * Same pattern as loadTimeline: LoadProductEvents runs when online,
         * ShowEventsListDirectRunnable when not, both on the UI thread and both skipped when
         * detached.
         */
        public final void loadNotes(){
            if (androidx.activity.DeviceChecks.isNetworkConnected(getActivity()) && androidx.activity.DeviceChecks.isInternetAvailable(getActivity())) {
                if (getActivity()==null){
                    return;
                }
                requireActivity().runOnUiThread(new LoadProductEvents(NotesFragment.this));
            }else {
                if (getActivity()==null){
                    return;
                }
                requireActivity().runOnUiThread(new ShowEventsListDirectRunnable(NotesFragment.this));
            }
        }

    }

    /**
     * Serves the fragment instances created in onCreate instead of building new ones per position.
     */
    public static final class ProductPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public ProductPagerAdapter(FragmentManager fm) {
            // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
            super(fm, 0);
        }

        @Override
        public final Fragment getItem(int position) {
            // The position must be below getCount, or get throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
    }
}
