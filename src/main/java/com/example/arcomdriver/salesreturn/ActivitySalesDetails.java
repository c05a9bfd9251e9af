/*
 * Shows one sales record, chosen by the "SalesID" intent extra, in three swipeable tabs (summary,
 * timeline and notes) placed inside the BaseActivity frame. onCreate shows a blocking progress
 * dialog and copies the signed-in user's id, token and email from the local database into static
 * fields. It then builds the pager, and each tab starts its own load from onViewCreated after
 * onCreate has finished. State is shared through static fields rather than through this instance:
 * NotesSubmitListener reads salesId and the credentials from them, and any class can reach the
 * header views and the dialog the same way.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.DeviceChecks;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.adapter.NotesAdapter;
import app.adapter.SummaryAdapter;
import app.adapter.TimelineAdapter;
import app.database.DatabaseAccess;
import app.model.InvoiceLineItem;
import app.model.NoteItem;
import app.model.TagTriple;
import app.signin.BaseActivity;
import recycler.ItemSpacingDecoration;

public class ActivitySalesDetails extends BaseActivity {

    public DatabaseAccess dbHelper;
    public SalesDetailsPagerAdapter pagerAdapter;
    /**
     * Static, so it outlives this activity. NotesSubmitListener sends it as a note's aggregateId.
     */
    public static String salesId;
    /**
     * Header views for the record. They are static, so once a new instance is created they point
     * at that instance's views.
     */
    public static  AppCompatTextView customerName_tv, Status_tv, Date_tv,DueDate_tv,
            Amt_tv;
    /**
     * One list shared by every instance of the activity, and handed to each SummaryFragment's
     * adapter. This class never adds to it.
     */
    public static final ArrayList<InvoiceLineItem> salesReturnItems = new ArrayList<>();
    /**
     * Filled from the first row of the user table in onCreate. If that table is empty, they keep
     * their earlier values, or null on first use.
     */
    public static String token,userId,email;

    public static TabLayout tabLayout;
    /**
     * Shown in onCreate and never dismissed by this class. The static field lets code outside this
     * instance reach it.
     */
    public static AlertDialog mProgressDialog ;
    public ViewPager viewPager;
    /**
     * Set by the timeline and notes fragments in onViewCreated, so each points at the button of
     * the most recently built tab.
     */
    public static AppCompatButton refreshNotes_btn, refreshTimeline_btn ;



    @SuppressLint({"CheckResult", "Range"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added at index 0 of the BaseActivity content layout, so
        // it sits before any children that layout already holds.
        View contentView = inflater.inflate(R.layout.activity_saledetails, null, false);
        contentLayout.addView(contentView, 0);
        // The base frame's logout, edit and back controls are hidden on this screen.
        logOut_btnShow.setVisibility(View.GONE);
        ToolBarEdit_img.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Cancelable is false, so neither back nor an outside tap can close the loader. It is
        // shown before the database work below.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySalesDetails.this,
                R.style.LoadingStyle);
        LayoutInflater layoutInflaterAndroid = this.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = layoutInflaterAndroid.inflate(R.layout.layout_avi, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        mProgressDialog = builder.create();
        mProgressDialog.show();

        customerName_tv = findViewById(R.id.InCustomerName_tv);
        AppCompatTextView payment_tv = findViewById(R.id.Inpayment_tv);
        Status_tv = findViewById(R.id.InStatus_tv);
        Date_tv = findViewById(R.id.InDate_tv);
        DueDate_tv = findViewById(R.id.IndueDate_tv);
        Amt_tv = findViewById(R.id.InAmt_tv);

        // With no extras at all, salesId keeps its earlier value. With extras but no "SalesID"
        // key, getString returns null and clears it.
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            salesId = extras.getString("SalesID");
        }
        dbHelper = new DatabaseAccess(ActivitySalesDetails.this);
        // The finally block closes the database even if the count query or a cursor read throws.
        dbHelper.open();

        try
        {
            if (dbHelper.getUserCount()>0)
            {
                Cursor cursor=dbHelper.getUserData();
                // Only the first row is read. A null or empty cursor leaves the static credentials
                // untouched.
                if ((cursor!=null) && (cursor.moveToFirst())) {
                    String UserId = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    token = cursor.getString(cursor.getColumnIndex("token"));
                    email = cursor.getString(cursor.getColumnIndex("Email"));
                }
            }
        }finally {
            dbHelper.close();
        }

        viewPager = findViewById(R.id.fragment_container);
        tabLayout = findViewById(R.id.tabs);
        // Pages are added in the order summary, timeline, notes. Their list index is the tab
        // index, because the two listeners below map positions one to one.
        pagerAdapter = new SalesDetailsPagerAdapter(getSupportFragmentManager());

        tabLayout.setVisibility(View.VISIBLE);
        pagerAdapter.fragments.add(new SummaryFragment());
        pagerAdapter.fragments.add(new TimelineFragment());
        pagerAdapter.fragments.add(new NotesFragment());

        // The pages are added before setAdapter because ViewPager throws if an adapter's count
        // changes without notifyDataSetChanged.
        viewPager.setAdapter(pagerAdapter);
        // This pair of listeners keeps tabs and pages in step both ways: a swipe selects the
        // matching tab, and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // No tabs are added in code, so this relies on the layout declaring them; getTabAt returns
        // null when index 0 is absent.
        tabLayout.getTabAt(0).select();


        /*Bottom Navigation*/

        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // None of these bottom items finishes this activity, so back returns here. The
                // order item opens order history, home opens customer history and route opens
                // invoice history.
                startActivity(new Intent(ActivitySalesDetails.this, Activity_OrdersHistory.class));
            }
        });
        findViewById(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitySalesDetails.this, Activity_CustomerHistory.class));
            }
        });
        findViewById(R.id.ll_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitySalesDetails.this, Activity_InvoiceHistory.class));
            }
        });
        /*Bottom Navigation*/

    }

    /**
     * These four lifecycle overrides only call the superclass. Declaring them final keeps
     * subclasses from overriding them.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Serves pages from a list the caller fills before the adapter is attached.
     */
    public static final class SalesDetailsPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();

        public SalesDetailsPagerAdapter(FragmentManager fm) {
            // Behavior 0 is FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT. Under it, pages
            // kept beside the current one are resumed too, not only the visible page.
            super(fm, 0);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // the position. After the activity is recreated, the restored fragments are shown
            // rather than the new list entries.
            return (Fragment) fragments.get(position);
        }
    }

    /**
     * Summary tab: binds the layout's detail views, attaches an adapter over the shared
     * salesReturnItems list, then runs FetchSalesDetailsTask with this fragment. Its view fields
     * are public, so code given the fragment can write to them.
     */
    @SuppressLint("ValidFragment")
    public static class SummaryFragment extends Fragment {
        public RecyclerView recyclerView;
        public SummaryAdapter salesReturnAdapter;
        public LinearLayout InvoiceTax_ll;
        public AppCompatTextView billing_tv, ship_tv, sub_tot, shipmentAmt, address_tv, taxHeads, tax_tv,
                payable_amt, notes_tv, ship_name_tv, terms_tv, memo_tv;
        public AppCompatTextView saleReturn_tv, saleOrder_tv, saleRep_tv, saleStatus_tv, saleDate_tv,
                saleMode_tv, saleLoc_tv, AmtinWords;

        public SummaryFragment() {}


        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.salesdetails_fragment_summary, container, false);
        }

        @SuppressLint("Range")
        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            AppCompatTextView Ref_tv = view.findViewById(R.id.id_RefPo_tv);

            InvoiceTax_ll = view.findViewById(R.id.InvoiceTax_ll);
            // Any value other than "1" hides the tax block. The static must be non-null by the
            // time this view is built, or equals throws.
            if(Activity_OrdersHistory.taxEnabled.equals("1"))
                InvoiceTax_ll.setVisibility(View.VISIBLE);
            else
                InvoiceTax_ll.setVisibility(View.GONE);
            AppCompatTextView Ceated_by = view.findViewById(R.id.id_createdby_tv);
            billing_tv = view.findViewById(R.id.IdBill_tv);
            ship_tv = view.findViewById(R.id.IdShip_tv);
            recyclerView = view.findViewById(R.id.IdProductList);

            sub_tot = view.findViewById(R.id.Id_sub_total);
            AppCompatTextView discountTitle_tv = view.findViewById(R.id.tvId_discountTittle);
            AppCompatTextView discount_tv = view.findViewById(R.id.tvId_discount);
            shipmentAmt = view.findViewById(R.id.tvId_ShipmentAmt);
            address_tv = view.findViewById(R.id.od_add_tv);
            taxHeads = view.findViewById(R.id.tvId_TaxHeads);
            tax_tv = view.findViewById(R.id.tvId_Tax);
            payable_amt = view.findViewById(R.id.txt_IdPayable_amount);
            notes_tv = view.findViewById(R.id.idNotes_tv);
            ship_name_tv = view.findViewById(R.id.idship_tv);
            terms_tv = view.findViewById(R.id.idTerms_tv);
            memo_tv = view.findViewById(R.id.idMemo_tv);

            saleReturn_tv = view.findViewById(R.id.tvsd_saleReturn);
            saleOrder_tv = view.findViewById(R.id.tvsd_saleOrder);
            saleRep_tv = view.findViewById(R.id.tvsd_saleRep);
            saleStatus_tv = view.findViewById(R.id.tvsd_saleStatus);
            saleDate_tv = view.findViewById(R.id.tvsd_saleDate);
            saleMode_tv = view.findViewById(R.id.tvsd_saleMode);
            saleLoc_tv = view.findViewById(R.id.tvsd_saleLoc);
            AmtinWords = view.findViewById(R.id.total_inword);


            // A fresh adapter and item decoration are made for each new view, so decorations never
            // stack on one RecyclerView.
            salesReturnAdapter = new SummaryAdapter(salesReturnItems);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            WidgetUtils.setDefaultAnimator(recyclerView);

            recyclerView.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            recyclerView.setAdapter(salesReturnAdapter);

            // requireActivity throws when the fragment is detached, so this null check returns
            // early instead.
            if (getActivity() == null) {
                return;
            }
            // onViewCreated runs on the main thread, where runOnUiThread executes the task at once
            // instead of queuing it. The task's run method therefore finishes before this method
            // returns.
            requireActivity().runOnUiThread(new FetchSalesDetailsTask(this));
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

    }

    /**
     * Timeline tab: keeps its own event list shown through TimelineAdapter, loads it via
     * refreshTimeline when the view is created, and wires the refresh button to
     * RefreshTimelineClickListener.
     */
    @SuppressLint("ValidFragment")
    public static class TimelineFragment extends Fragment {
        public RecyclerView timeline_lv;
        public static final int DEFAULT_VALUE = 0;
        public LottieAnimationView no_record_data_networkErr;
        public TimelineAdapter timelineAdapter;
        /**
         * One list per fragment, unlike the static summary list, so each new fragment starts with
         * an empty timeline.
         */
        public final ArrayList<TagTriple> timelineItems = new ArrayList<>();

        public TimelineFragment() {
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_timeline, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {

            timeline_lv = view.findViewById(R.id.rv_timelineList);
            no_record_data_networkErr = view.findViewById(R.id.txt_no_record);
            refreshTimeline_btn = view.findViewById(R.id.refreshTimeline_btn);

            timelineAdapter = new TimelineAdapter(timelineItems);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            timeline_lv.setLayoutManager(layoutManager);
            WidgetUtils.setDefaultAnimator(timeline_lv);
            timeline_lv.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            timeline_lv.setAdapter(timelineAdapter);

            view.findViewById(R.id.refreshTimeline_btn).setOnClickListener(new RefreshTimelineClickListener(this));

            if (getActivity() == null) {
                return;
            }
            refreshTimeline();
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * If either DeviceChecks test reports no connection, ShowDetailsLoadingTask runs in place
         * of LoadSalesEventsTask. Both receive this fragment and run on the UI thread, at once
         * when called from it. A detached fragment returns without running either.
         */
        public final void refreshTimeline() {
            Activity activity;
            Runnable runnable;
            if (!DeviceChecks.isNetworkConnected(getActivity()) || !DeviceChecks.isInternetAvailable(getActivity())) {
                if (getActivity() == null) {
                    return;
                }
                activity = requireActivity();
                runnable = new ShowDetailsLoadingTask(this);
            } else {
                if (getActivity() == null) {
                    return;
                }
                activity = requireActivity();
                runnable = new LoadSalesEventsTask(this);
            }
            activity.runOnUiThread(runnable);
        }

    }

    /**
     * Notes tab: lists notes through NotesAdapter, sends new ones through NotesSubmitListener, and
     * reloads through refreshNotes. It exposes refreshNotes, together with its host activity, via
     * SalesDetailsOwner.
     */
    @SuppressLint("ValidFragment")
    public static class NotesFragment extends Fragment implements SalesDetailsOwner {
        public AppCompatEditText comments;
        public static final int DEFAULT_VALUE = 0;
        public RecyclerView comments_RecyclerView;
        public final ArrayList<NoteItem> noteItems = new ArrayList<>();
        public NotesAdapter notesAdapter;
        public LottieAnimationView no_record_data_networkErr;

        public NotesFragment() {
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_notes, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {

            // The activity's static refreshNotes_btn is replaced each time a notes view is built.
            refreshNotes_btn = view.findViewById(R.id.refreshNotes_btn);

            comments = view.findViewById(R.id.et_comments);
            comments_RecyclerView = view.findViewById(R.id.rc_commentsList);

            no_record_data_networkErr = view.findViewById(R.id.txt_no_record);

            notesAdapter = new NotesAdapter(noteItems);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            comments_RecyclerView.setLayoutManager(layoutManager);
            WidgetUtils.setDefaultAnimator(comments_RecyclerView);
            comments_RecyclerView.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            comments_RecyclerView.setAdapter(notesAdapter);

            view.findViewById(R.id.notes_btn).setOnClickListener(new NotesSubmitListener(this));

            // The refresh button gets a SalesDetailsClickListener that holds this fragment.
            view.findViewById(R.id.refreshNotes_btn).setOnClickListener(new SalesDetailsClickListener(this));
            if (getActivity() == null) {
                return;
            }
            refreshNotes();
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Same choice as refreshTimeline: offline runs ShowEmptyViewRunnable and online runs
         * LoadSalesDetailsTask, each with this fragment. A detached fragment runs neither.
         */
        public final void refreshNotes() {
            Activity activity;
            Runnable runnable;
            if (!DeviceChecks.isNetworkConnected(getActivity()) || !DeviceChecks.isInternetAvailable(getActivity())) {
                if (getActivity() == null) {
                    return;
                }
                activity = requireActivity();
                runnable = new ShowEmptyViewRunnable(this);
            } else {
                if (getActivity() == null) {
                    return;
                }
                activity = requireActivity();
                runnable = new LoadSalesDetailsTask(this);
            }
            activity.runOnUiThread(runnable);
        }

        /**
         * Returns null once the fragment is detached, since getActivity does.
         */
        @Override
        public final Context getOwner() {
            return getActivity();
        }
    }

    /**
     * The notes tab as its refresh button and the note submit see it: it reloads its notes, and its
     * activity is where the progress loader shows.
     */
    public interface SalesDetailsOwner {
        void refreshNotes();

        Context getOwner();
    }

}
