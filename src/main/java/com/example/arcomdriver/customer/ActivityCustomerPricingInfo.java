/*
 * Shows one customer pricing rule in two swipeable tabs. onCreate reads the rule id from the
 * intent and the user's token from the local database into static fields. It then shows a loading
 * dialog that cannot be cancelled, and builds a pager over the info fragment and the items
 * fragment. Each fragment starts its own loader (FetchPricingTask, PricingItemsLoader) once its
 * view exists, and the loaders reach the id, the token and the dialog through the static fields.
 * So those fields must be set before the pager creates the fragments, which is why onCreate fills
 * them first.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.adapter.InventoryItemAdapter;
import app.database.DatabaseAccess;
import app.model.CustomerPricingItem;
import app.signin.BaseActivity;
import recycler.ItemSpacingDecoration;

/**
 * One customer price rule: a summary tab (name, code, type, dates, discount, counts, status,
 * description) and a products tab listing each product of the rule with its selling price and the
 * price the rule gives the customer. Opened from the rule list with the rule's id ("PriceID").
 */
public class ActivityCustomerPricingInfo extends BaseActivity {
    /**
     * Static, as on the other details screens, so the fragments and their loaders reach them.
     */
    public static String pricingId, token;
    /**
     * The loading dialog shown until the rule's products have loaded.
     */
    public static Dialog pricingDialog;
    /**
     * Static like the id and token, so every instance of this screen shares it and the latest
     * onCreate wins.
     */
    public static TabLayout tabLayout;
    public ViewPager viewPager;
    public ActivityCustomerDetails.TabPagerAdapter tabAdapter;

    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // BaseActivity supplies contentLayout, titleText and backButton. This screen's layout is
        // inserted at position 0 of contentLayout, ahead of anything already there.
        View contentView = inflater.inflate(R.layout.activity_customerpricinginfo, null, false);
        contentLayout.addView(contentView, 0);
        titleText.setText("Customer Pricing Rule");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        backButton.setVisibility(View.VISIBLE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without the PriceID extra, pricingId keeps whatever an earlier opening of this
            // screen stored, because the field is static.
            pricingId = extras.getString("PriceID");
        }
        DatabaseAccess database = new DatabaseAccess(this);
        database.openDatabase();
        try {
            // Only the first user row is read. With no user, token keeps its previous static
            // value, or null on first use.
            if (database.getUserCount() > 0) {
                Cursor user = database.getUserData();
                if (user != null && user.moveToFirst()) {
                    token = user.getString(user.getColumnIndex("token"));
                }
            }
        } finally {
            // Closed in finally, so the database is released even if reading the user row throws.
            database.closeDatabase();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        // Not cancellable, so back cannot dismiss it while the rule loads.
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        pricingDialog = builder.create();
        pricingDialog.show();

        viewPager = findViewById(R.id.fragment_container);
        tabLayout = findViewById(R.id.tabs);
        // Reuses the pager adapter of the customer details screen. The order of the two adds below
        // is the tab order: summary first, products second.
        tabAdapter = new ActivityCustomerDetails.TabPagerAdapter(getSupportFragmentManager());
        tabAdapter.fragments.add(new PricingInfoFragment());
        tabAdapter.fragments.add(new PricingItemsFragment());
        viewPager.setAdapter(tabAdapter);
        // The two listeners keep pager and tabs in step in both directions: a swipe moves the tab
        // indicator, and a tab tap moves the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Selects the first tab explicitly so the summary tab starts highlighted along with the
        // first page.
        tabLayout.getTabAt(0).select();
    }

    /**
     * The rule's summary, filled by FetchPricingTask.
     */
    @SuppressLint("ValidFragment")
    public static class PricingInfoFragment extends Fragment {
        public AppCompatTextView priceNameText, priceCodeText, priceTypeText, startDateText, endDateText, imageView,
                productCountText, customerCountText, statusText, descriptionText;

        /**
         * The framework recreates fragments through a public no-argument constructor, so this must
         * stay.
         */
        public PricingInfoFragment() {
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.cp_fragment_info, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            priceNameText = view.findViewById(R.id.cpi_name_tv);
            priceCodeText = view.findViewById(R.id.cpi_code_tv);
            priceTypeText = view.findViewById(R.id.cpi_type_tv);
            startDateText = view.findViewById(R.id.cpi_startDate_tv);
            endDateText = view.findViewById(R.id.cpi_endDate_tv);
            // Shows the discount, for example "$5" or "10%".
            imageView = view.findViewById(R.id.cpi_offValue_tv);
            productCountText = view.findViewById(R.id.cpi_productCount_tv);
            customerCountText = view.findViewById(R.id.cpi_customerCount_tv);
            statusText = view.findViewById(R.id.cpi_status_tv);
            descriptionText = view.findViewById(R.id.cpi_description_tv);
            // runOnUiThread runs the task at once when called on the main thread, as here, so the
            // summary loads during onViewCreated. The activity check skips loading for a detached
            // fragment.
            if (getActivity() != null) {
                requireActivity().runOnUiThread(new FetchPricingTask(this));
            }
        }
    }

    /**
     * The rule's products with their prices, filled by PricingItemsLoader.
     */
    @SuppressLint("ValidFragment")
    public static class PricingItemsFragment extends Fragment {
        /**
         * The adapter is built over this same list, so the rows shown are whatever the list holds
         * when the adapter is notified. Final, so the adapter's reference never goes stale.
         */
        public final ArrayList<CustomerPricingItem> items = new ArrayList<>();
        public InventoryItemAdapter itemsAdapter;
        public RecyclerView commentsList;
        public LottieAnimationView emptyView;

        public PricingItemsFragment() {
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.cp_fragment_items, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            commentsList = view.findViewById(R.id.rc_cpItemsList);
            emptyView = view.findViewById(R.id.txt_no_record);
            itemsAdapter = new InventoryItemAdapter(items);
            // Vertical list; the decoration adds spacing between product rows.
            commentsList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            commentsList.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            commentsList.setAdapter(itemsAdapter);
            if (getActivity() != null) {
                // Called directly rather than posted, so the loader starts synchronously on the
                // main thread, after the adapter is attached.
                new PricingItemsLoader(this).run();
            }
        }
    }
}
