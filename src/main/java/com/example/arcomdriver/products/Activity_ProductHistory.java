/*
 * Runs the product list screen. On creation it reads the auth token from the first row of the
 * local user table and shows a blocking loading dialog. It then sends a KPI request and a status
 * option-set request, and the callbacks for both receive this activity. Products are fetched by
 * loadProductsByStatus, which the status spinner and the delayed swipe refresh both call.
 * allProducts backs the adapter. The search box rebuilds filteredProducts from it and gives the
 * adapter a copy. ProductListBinder and its click listeners then choose which of the two lists a
 * tapped row position refers to.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.adapter.ProductListAdapter;
import app.product.callbacks.ProductHistoryCallback;
import app.product.callbacks.ProductKpiCallback;
import app.product.callbacks.ProductHistoryOptionsCallback;
import app.product.callbacks.SortByProductNumListener;
import app.database.DatabaseHelper;
import app.model.ProductHistoryItem;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ProductHistory extends BaseActivity {

    /**
     * The adapter is built over this list. Row, details and edit listeners index into it whenever
     * filteredProducts is empty.
     */
    public final ArrayList<ProductHistoryItem> allProducts = new ArrayList<>();
    /**
     * Replaced as a whole on every search text change. ProductListBinder checks whether its size
     * is above zero to decide that row positions refer to this list rather than to allProducts.
     */
    public ArrayList<ProductHistoryItem> filteredProducts = new ArrayList<>();
    public SearchView searchView;
    public ProductListAdapter productAdapter;
    public RecyclerView productList;
    public AlertDialog loadingDialog;
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView totalCountText, activeCountText, inactiveCountText;
    public Spinner statusSpinner;
    /**
     * Status text last picked in the spinner, starting as "All". RefreshDoneRunnable reads it when
     * it reloads after a refresh.
     */
    public String statusFilter = "All";
    /**
     * Stays null when the user table has no rows. It is sent with the KPI, option-set and product
     * requests.
     */
    public String authToken;
    public final ArrayList<String> statusNames = new ArrayList<>();
    /**
     * Spinner positions index this list directly, so it must hold one entry per spinner item, in
     * the same order.
     */
    public final ArrayList<String> statusOptions = new ArrayList<>();
    /**
     * Sort key that the sort sheet compares against to preselect a radio button when the sheet
     * opens.
     */
    public String sortOrder = "ProductNum_DESC";
    public LottieAnimationView emptyAnimation;
    /**
     * String flag rather than boolean. The sort icon opens a sheet only while it is "true", and it
     * is set to "false" as the sheet opens.
     */
    public String sortDialogOpen = "true";
    public static final int initialValue = 0;
    /**
     * Read by the shared list comparators; the list keeps a single sort kind.
     */
    public static int sortType = 0;

    /**
     * Builds the screen, loads the token, starts the first requests, and wires up the search,
     * refresh, spinner, navigation and sort controls.
     */
    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflate = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View contentView = inflate.inflate(R.layout.activity_productlist, null, false);
        // Inserted at index 0 of the container inherited from BaseActivity, so it comes before any
        // children already there.
        contentLayout.addView(contentView, 0);
        titleText.setText("Products");
        addButton.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db = databaseHelper.getReadableDatabase();
        String countQuery = "SELECT COUNT(*) FROM user";

        // Counting first skips the cursor query on an empty table. Only the first user row is
        // read, and only its token is kept in a field.
        try {
            SQLiteStatement statement = db.compileStatement(countQuery);
            long count = statement.simpleQueryForLong();
            if (count > 0) {
                Cursor cursor;
                cursor = db.rawQuery("select * from user ;", null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex("user_name"));
                    String PID = cursor.getString(cursor.getColumnIndex("user_id"));
                    authToken = cursor.getString(cursor.getColumnIndex("token"));
                    String Email = cursor.getString(cursor.getColumnIndex("Email"));
                }

            }
        } finally {
            // In a finally block, so the helper is closed even if a column lookup throws.
            databaseHelper.close();
        }
        // The loading dialog is non-cancelable, so back presses and outside touches cannot dismiss
        // it. It is shown again before each status reload and each refresh.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        @SuppressLint("InflateParams")
        View loadingView = getLayoutInflater().inflate(R.layout.layout_avi, null);
        builder.setView(loadingView);
        loadingDialog = builder.create();
        loadingDialog.show();

        CoordinatorLayout cl = findViewById(R.id.cl);
        swipeRefresh = findViewById(R.id.swipe);
        searchView = findViewById(R.id.search_inview);
        productList = findViewById(R.id.rc_productList);
        emptyAnimation = findViewById(R.id.img_noProducts);

        totalCountText = findViewById(R.id.pd_total_tv);
        activeCountText = findViewById(R.id.pdc_active_tv);
        inactiveCountText = findViewById(R.id.pd_Inactive_tv);
        statusSpinner = findViewById(R.id.products_sp);
        Date date = new Date();
        String dateString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);


        // The KPI body carries only screenid and ownerid. A JSONException or IOException is
        // printed and not retried, so the counts then stay unfilled.
        try {
            JSONObject jsonBody = new JSONObject();
            String screenId = "YOUR_SCREEN_ID";
            String ownerId = "YOUR_OWNER_ID";
            jsonBody.put("screenid", screenId);
            jsonBody.put("ownerid", ownerId);
            final String requestBody = jsonBody.toString();
            String apiUrl = "https://api.orders.example/orderapi/api/v1/order/product/filterkpi";
            try {
                // Posts the KPI filter request; ProductKpiCallback receives the result for
                // this activity.
                ApiRequests.getInstance().postJsonWithToken(apiUrl, requestBody.toString(), authToken, new ProductKpiCallback(Activity_ProductHistory.this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        findViewById(R.id.createOrder_img).setOnClickListener(v -> {
            startActivity(new Intent(Activity_ProductHistory.this, Activity_CreateProduct.class));
            overridePendingTransition(R.anim.layout_anim_in, R.anim.layout_anim_out);
        });

        findViewById(R.id.ll_route).setOnClickListener(v -> {
            startActivity(new Intent(Activity_ProductHistory.this, Activity_CustomerHistory.class));
        });

        findViewById(R.id.ll_home).setOnClickListener(v -> {
            startActivity(new Intent(Activity_ProductHistory.this, Activity_ProductHistory.class));
        });

        findViewById(R.id.ll_order).setOnClickListener(v -> {
            startActivity(new Intent(Activity_ProductHistory.this, Activity_OrdersHistory.class));
        });

        // The adapter starts over the full list. Search replaces its items with a copy of each
        // result.
        productAdapter = new ProductListAdapter(allProducts);

        // Orientation 1 is vertical, and the false means the items are not drawn in reverse.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        productList.setLayoutManager(linearLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(productList);
        productList.addItemDecoration(new ItemSpacingDecoration(this));
        productList.setAdapter(productAdapter);

        // Taps reach ProductListBinder, which attaches the name and menu click handlers to the
        // touched row view.
        productList.addOnItemTouchListener(new RecyclerItemClickListener(this, productList, new ProductListBinder(this)));


        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String searchQuery) {
                AppUtils.getInstance().hideKeyboard(Activity_ProductHistory.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // An empty query matches every product, because any string contains "". Clearing
                // the search therefore fills filteredProducts with all products, and the binder
                // then indexes that copy.
                ArrayList<ProductHistoryItem> searchResult = filter(allProducts, query);

                filteredProducts = searchResult;

                // Hand the adapter a fresh copy of the search result and redraw
                productAdapter.items = new ArrayList<>();
                productAdapter.items.addAll(filteredProducts);
                productAdapter.notifyDataSetChanged();
                // The list and the empty-state animation are shown exclusively: the animation
                // appears only when nothing matches.
                if (filteredProducts.size() > 0) {
                    productList.setVisibility(View.VISIBLE);
                    emptyAnimation.setVisibility(View.GONE);

                } else {
                    productList.setVisibility(View.GONE);
                    emptyAnimation.setVisibility(View.VISIBLE);
                }
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);

        swipeRefresh.setOnRefreshListener(new RefreshListener(Activity_ProductHistory.this));

        try {
            String apiUrl = "https://api.orders.example/orderapi/api/v1/order/common/optionset?logicalname=status";
            // The status option set comes back to ProductHistoryOptionsCallback with this
            // activity. Its result is what the spinner positions index.
            ApiRequests.getInstance().getWithToken(apiUrl, authToken, new ProductHistoryOptionsCallback(Activity_ProductHistory.this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner selection also fires for the initial selection, so a first load can
                // start from here once the spinner has items.
                statusFilter = statusOptions.get(position);

                String statusCode = null;

                // Only the exact texts "Active", "Inactive" and "All" produce a code. Any other
                // text leaves it null, and then no dialog is shown and no reload happens.
                if (statusFilter.equals("Active")) statusCode = "Active";
                else if (statusFilter.equals("Inactive")) statusCode = "Inactive";
                else if (statusFilter.equals("All")) statusCode = "All";

                if (statusCode != null) {
                    loadingDialog.show();
                    loadProductsByStatus(Activity_ProductHistory.this, statusCode);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.sort_img).setOnClickListener(v -> {
            // Blocks a second sheet while one is open.
            if (sortDialogOpen.equals("true")) {
                sortDialogOpen = "false";
                BottomSheetDialog sheetDialog = new BottomSheetDialog(Activity_ProductHistory.this);
                View view = getLayoutInflater().inflate(R.layout.activity_sortlalert, null);
                sheetDialog.setContentView(view);
                // Back presses and outside touches do not close the sheet. The close icon listener
                // and each radio listener are handed sheetDialog.
                sheetDialog.setCancelable(false);
                sheetDialog.show();

                AppCompatTextView sortByProduct_Desc = view.findViewById(R.id.TitleNum_stv);
                sortByProduct_Desc.setText("Product# (Newest first)");

                AppCompatTextView sortByProduct_Asc = view.findViewById(R.id.TitleNum2_stv);
                sortByProduct_Asc.setText("Product# (Oldest first)");


                AppCompatTextView sortByProductName_DescView = view.findViewById(R.id.TitleNum3_stv);
                sortByProductName_DescView.setText("Product Name (A-Z)");

                AppCompatTextView sortByProductName_AscView = view.findViewById(R.id.TitleNum4_stv);
                sortByProductName_AscView.setText("Product Name (Z-A)");

                AppCompatTextView sortByProductStatus_DescView = view.findViewById(R.id.TitleNum5_stv);
                sortByProductStatus_DescView.setText("Product Status (A-Z)");

                AppCompatTextView sortByProductStatus_AscView = view.findViewById(R.id.TitleNum6_stv);
                sortByProductStatus_AscView.setText("Product Status (Z-A)");

                final AppCompatRadioButton radioButtonOrderNumberNew = view.findViewById(R.id.rb_orderNumberNew);
                final AppCompatRadioButton radioButtonOrderNumberOld = view.findViewById(R.id.rb_orderNumberOld);

                final AppCompatRadioButton radioButtonCustNameAZ = view.findViewById(R.id.rb_CustNameAZ);
                final AppCompatRadioButton radioButtonCustNameZA = view.findViewById(R.id.rb_CustNameZA);

                final AppCompatRadioButton radioButtonOrderDateNew = view.findViewById(R.id.rb_orderDateNew);
                final AppCompatRadioButton radioButtonOrderDateOld = view.findViewById(R.id.rb_orderDateOld);

                final LinearLayout sortLayoutProduct_Desc = view.findViewById(R.id.rb3_ll);
                final LinearLayout sortLayoutProduct_Asc = view.findViewById(R.id.rb4_ll);
                final LinearLayout sortLayoutProductName_Desc = view.findViewById(R.id.rb5_ll);
                final LinearLayout sortLayoutProductName_Asc = view.findViewById(R.id.rb6_ll);
                final LinearLayout sortLayoutProductStatus_Desc = view.findViewById(R.id.rb8_ll);
                final LinearLayout sortLayoutProductStatus_Asc = view.findViewById(R.id.rb7_ll);
                // Of the six sort rows, the four product-number and name rows are shown and both
                // status rows are hidden.
                sortLayoutProduct_Desc.setVisibility(View.VISIBLE);
                sortLayoutProduct_Asc.setVisibility(View.VISIBLE);
                sortLayoutProductName_Desc.setVisibility(View.VISIBLE);
                sortLayoutProductName_Asc.setVisibility(View.VISIBLE);
                sortLayoutProductStatus_Desc.setVisibility(View.GONE);
                sortLayoutProductStatus_Asc.setVisibility(View.GONE);

                // Preselects one radio button from sortOrder. For example, "ProductNum_ASC" checks
                // radioButtonCustNameZA and unchecks the other five. A key outside these six
                // leaves the buttons as the layout inflated them.
                if (sortOrder.equals("ProductNum_DESC")) {
                    radioButtonOrderDateOld.setChecked(false);
                    radioButtonOrderDateNew.setChecked(false);
                    radioButtonOrderNumberNew.setChecked(false);
                    radioButtonOrderNumberOld.setChecked(false);

                    radioButtonCustNameAZ.setChecked(true);
                    radioButtonCustNameZA.setChecked(false);
                } else if (sortOrder.equals("ProductNum_ASC")) {
                    radioButtonOrderDateOld.setChecked(false);
                    radioButtonOrderDateNew.setChecked(false);
                    radioButtonOrderNumberNew.setChecked(false);
                    radioButtonOrderNumberOld.setChecked(false);

                    radioButtonCustNameAZ.setChecked(false);
                    radioButtonCustNameZA.setChecked(true);
                } else if (sortOrder.equals("ProductStatus_DESC")) {
                    radioButtonOrderDateOld.setChecked(false);
                    radioButtonOrderDateNew.setChecked(false);
                    radioButtonOrderNumberNew.setChecked(true);
                    radioButtonOrderNumberOld.setChecked(false);

                    radioButtonCustNameAZ.setChecked(false);
                    radioButtonCustNameZA.setChecked(false);
                } else if (sortOrder.equals("ProductStatus_ASC")) {
                    radioButtonOrderDateOld.setChecked(true);
                    radioButtonOrderDateNew.setChecked(false);
                    radioButtonOrderNumberNew.setChecked(false);
                    radioButtonOrderNumberOld.setChecked(false);

                    radioButtonCustNameAZ.setChecked(false);
                    radioButtonCustNameZA.setChecked(false);
                } else if (sortOrder.equals("CustomerNum_DESC")) {
                    radioButtonOrderDateOld.setChecked(false);
                    radioButtonOrderDateNew.setChecked(false);
                    radioButtonOrderNumberNew.setChecked(true);
                    radioButtonOrderNumberOld.setChecked(false);

                    radioButtonCustNameAZ.setChecked(false);
                    radioButtonCustNameZA.setChecked(false);
                } else if (sortOrder.equals("CustomerNum_ASC")) {
                    radioButtonOrderDateOld.setChecked(false);
                    radioButtonOrderDateNew.setChecked(false);
                    radioButtonOrderNumberNew.setChecked(false);
                    radioButtonOrderNumberOld.setChecked(true);

                    radioButtonCustNameAZ.setChecked(false);
                    radioButtonCustNameZA.setChecked(false);
                }

                AppCompatImageView close = view.findViewById(R.id.close_img);
                close.setOnClickListener(new SortByProductNumListener(Activity_ProductHistory.this, sheetDialog));

                // Each radio button gets its own listener holding all six buttons and the sheet.
                // This lets one click update the checks of the whole group.
                radioButtonCustNameAZ.setOnClickListener(new SortByProductNumDescListener(Activity_ProductHistory.this, radioButtonOrderDateOld, radioButtonOrderDateNew, radioButtonOrderNumberNew, radioButtonOrderNumberOld, radioButtonCustNameAZ, radioButtonCustNameZA, sheetDialog));
                radioButtonOrderDateNew.setOnClickListener(new SortByStatusDescListener(Activity_ProductHistory.this, radioButtonOrderDateOld, radioButtonOrderDateNew, radioButtonOrderNumberNew, radioButtonOrderNumberOld, radioButtonCustNameAZ, radioButtonCustNameZA, sheetDialog));
                radioButtonOrderDateOld.setOnClickListener(new SortByStatusAscListener(Activity_ProductHistory.this, radioButtonOrderDateOld, radioButtonOrderDateNew, radioButtonOrderNumberNew, radioButtonOrderNumberOld, radioButtonCustNameAZ, radioButtonCustNameZA, sheetDialog));
                radioButtonCustNameZA.setOnClickListener(new SortProductNumAscListener(Activity_ProductHistory.this, radioButtonOrderDateOld, radioButtonOrderDateNew, radioButtonOrderNumberNew, radioButtonOrderNumberOld, radioButtonCustNameAZ, radioButtonCustNameZA, sheetDialog));
                radioButtonOrderNumberNew.setOnClickListener(new SortCustomerNumDescListener(Activity_ProductHistory.this, radioButtonOrderDateOld, radioButtonOrderDateNew, radioButtonOrderNumberNew, radioButtonOrderNumberOld, radioButtonCustNameAZ, radioButtonCustNameZA, sheetDialog));
                radioButtonOrderNumberOld.setOnClickListener(new CustomerNumAscSortListener(Activity_ProductHistory.this, radioButtonOrderDateOld, radioButtonOrderDateNew, radioButtonOrderNumberNew, radioButtonOrderNumberOld, radioButtonCustNameAZ, radioButtonCustNameZA, sheetDialog));

            }
        });


    }

    /**
     * Case-insensitive substring match on productName, using default-locale lowercasing. The
     * original order is kept. For example, the query "Bolt" matches "Hex bolt" but not "Nut".
     */
    private ArrayList<ProductHistoryItem> filter(ArrayList<ProductHistoryItem> models, String query) {
        query = query.toLowerCase();
        final ArrayList<ProductHistoryItem> filteredModelList = new ArrayList<>();
        for (ProductHistoryItem pa : models) {
            final String text = pa.productName.toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(pa);
            }
        }
        return filteredModelList;
    }

    /**
     * Static, so that RefreshDoneRunnable can call it with the activity. It stops the swipe
     * spinner first. The request always asks for page 1 with up to 500 products, and the status is
     * not part of the URL: it is handed to ProductHistoryCallback along with the activity.
     */
    public static void loadProductsByStatus(Activity_ProductHistory activity, String status) {
        if (activity.swipeRefresh.isRefreshing()) {
            activity.swipeRefresh.setRefreshing(false);
        }
        try {
            ApiRequests.getInstance().getWithToken("https://api.orders.example/orderapi/api/v1/order/product?PageSize=500&PageNumber=1", activity.authToken, new ProductHistoryCallback(activity, status));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The body is empty and super is not called, so the back button does nothing on this screen.
     */
    @Override
    public final void onBackPressed() {

    }
}
