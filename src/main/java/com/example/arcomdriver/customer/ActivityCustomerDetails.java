/*
 * Shows one customer's details in three swipeable tabs (summary, timeline, notes), with buttons
 * that open edit and history screens. onCreate reads the customer id from the launching intent and
 * the signed-in user's token, email and id from the local database into static fields. It then
 * fills a pager adapter with the three fragments and links the pager and tab strip both ways. The
 * fragments read those static fields instead of arguments, so they depend on onCreate having run
 * first. Each fragment builds its list in onViewCreated and then starts loading; timeline and
 * notes first check connectivity and post a runnable to the UI thread.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.AddressListAdapter;
import app.adapter.ContactListAdapter;
import app.adapter.NotesAdapter;
import app.adapter.TimelineAdapter;
import app.database.DatabaseAccess;
import app.model.CustomerAddress;
import app.model.ContactRecord;
import app.model.NoteItem;
import app.model.TagTriple;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.products.Activity_ProductHistory;
import com.google.android.material.tabs.TabLayout;
import recycler.ItemSpacingDecoration;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Puts its inflated layout into the inherited contentLayout and shows the inherited headerView
 * instead of calling setContentView.
 */
public class ActivityCustomerDetails extends BaseActivity{

    /**
     * Static, so it outlives the activity instance that set it; onCreate reassigns it each time
     * the screen is built.
     */
    public static TabLayout tabLayout;
    /**
     * Both refresh buttons stay null until the matching fragment's view is created, and are
     * replaced whenever that view is rebuilt.
     */
    public static AppCompatButton refreshNotesButton = null;
    public static AppCompatButton refreshTimelineButton = null;
    public TabPagerAdapter tabAdapter;
    public ViewPager viewPager;
    public DatabaseAccess database;


    /**
     * Static so the nested static fragments can read them without arguments. If the intent has no
     * extras, customerId keeps its previous value. If no user row is found, the other three fields
     * also keep their previous values.
     */
    public static String token,email,userId, customerId;


    /**
     * These lifecycle overrides only delegate to the superclass; marking them final stops
     * subclasses from overriding them.
     */
    @Override
    public final void onBackPressed(){
      super.onBackPressed();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    @Override
    public final void onResume() {
        super.onResume();
    }



    /**
     * "Range" is suppressed because getColumnIndex can return -1 when a column is missing, and the
     * result is passed straight to getString.
     */
    @SuppressLint({"CheckResult", "Range"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE );
        // Inflating with a null root means the layout's root params are not applied until addView.
        // Index 0 puts the content before any existing children of contentLayout.
        View contentView = inflater.inflate(
                R.layout.activity_customerdetailstab, null, false );
        contentLayout.addView( contentView, 0 );
        headerView.setVisibility( View.VISIBLE );
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Bundle extras = getIntent().getExtras();
        // The key "CustomerId" must match the one the edit button writes below, so the edit screen
        // receives the same id.
        if( extras != null ){ customerId = extras.getString("CustomerId"); }

        database = new DatabaseAccess(this);
        // The database is closed in the finally block, so it is released even if the count or
        // cursor reads throw. All cursor reads therefore have to happen inside the try.
        database.openDatabase();
        try{
            if (database.getUserCount() > 0 ){
                Cursor kw= database.getUserDetails();
                // Only the first user row is read; an empty cursor leaves the static fields
                // unchanged.
                if (kw != null && kw.moveToFirst()) {
                    String Username = kw.getString (kw.getColumnIndex("user_name"));
                    token = kw.getString (kw.getColumnIndex("token"));
                    email = kw.getString (kw.getColumnIndex("Email"));
                    userId = kw.getString (kw.getColumnIndex("user_id"));
                }
            }
        }finally {
            database.closeDatabase();
        }


        viewPager = (ViewPager) findViewById( R.id.fragment_container);
        tabLayout = (TabLayout) findViewById( R.id.tabs);

        // Fragments are added before setAdapter, so the pager sees all three pages (getCount of 3)
        // on its first layout.
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabLayout.setVisibility(View.VISIBLE);
        tabAdapter.fragments.add(new SummaryFragment());
        tabAdapter.fragments.add(new TimelineFragment());
        tabAdapter.fragments.add(new NotesFragment());
        viewPager.setAdapter(tabAdapter);
        // Pairing these two listeners keeps the pager and tabs in step both ways: swiping selects
        // the tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Needs the layout to define at least one tab, because getTabAt returns null when no tab
        // exists at that index.
        tabLayout.getTabAt(0).select();

        findViewById( R.id.Od_edit_ic).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {

                    Bundle b = new Bundle(  );
                    b.putString("CustomerId",customerId );
                    // Passes the current static customerId under the same "CustomerId" key this
                    // activity reads its own id from.
                    Intent i = new  Intent( ActivityCustomerDetails.this, Activity_UpdateMasterCustomer.class );
                    i.putExtras(b);
                    startActivity( i );
                }
            } );



        // This button and the two below start their history screens with a bare intent and no
        // extras.
        findViewById( R.id.ll_route ).setOnClickListener( new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(ActivityCustomerDetails.this, Activity_CustomerHistory.class));

            }
        } );

        findViewById( R.id.ll_home ).setOnClickListener( new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(ActivityCustomerDetails.this, Activity_ProductHistory.class));

            }
        } );

        findViewById( R.id.ll_order ).setOnClickListener( new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(ActivityCustomerDetails.this, Activity_OrdersHistory.class));

            }
        } );

    }

    /**
     * List-backed pager adapter: position n returns fragments.get(n), so a position outside the
     * list throws IndexOutOfBoundsException. The list must be filled before the adapter is
     * attached.
     */
    public static final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            // Behaviour flag 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
            super(fragmentManager, 0);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
    }




    // first fragment

    @SuppressLint("ValidFragment")
    public static class SummaryFragment extends Fragment {

        /**
         * Backing lists created with the fragment and handed to the list adapters in
         * onViewCreated.
         */
        public final ArrayList<ContactRecord> contacts = new ArrayList<ContactRecord>();
        public final ArrayList<CustomerAddress> addresses = new ArrayList<CustomerAddress>();
        public ContactListAdapter contactAdapter;
        public AddressListAdapter addressAdapter;

        public AppCompatTextView nameText;
        public  AppCompatTextView statusText;
        public  AppCompatTextView typeText;
        public  AppCompatTextView industryText;
        public  AppCompatTextView websiteText;
        public  AppCompatTextView primaryEmailText;
        public  AppCompatTextView primaryContactText;
        public  AppCompatTextView secondaryEmailText;
        public RecyclerView addressList;
        public RecyclerView contactList;


        /**
         * The framework needs a public no-argument constructor to recreate the fragment after the
         * activity is rebuilt.
         */
        public SummaryFragment() {}

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            View view = inflater.inflate(R.layout.cs_fragment_summary, container, false);
            return view;
        }


        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {

            nameText=view.findViewById(R.id.cd_name_tv);
            statusText=view.findViewById(R.id.cd_status_tv);
            typeText=view.findViewById(R.id.cd_type_tv);
            industryText=view.findViewById(R.id.cd_industry_tv);
            websiteText=view.findViewById(R.id.cd_website_tv);
            primaryEmailText=view.findViewById(R.id.cd_primaryEmail_tv);
            primaryContactText=view.findViewById(R.id.cd_primaryContact_tv);
            secondaryEmailText=view.findViewById(R.id.cd_secEmail_tv);
            addressList=view.findViewById(R.id.rc_CsAddressList);
            contactList=view.findViewById(R.id.rc_CsContactList);


            // Both lists get the same setup: a vertical linear layout manager, the default item
            // animator and spacing decoration, then the adapter last.
            addressAdapter=new AddressListAdapter(this.addresses);
            RecyclerView.LayoutManager asLayoutManager =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            addressList.setLayoutManager(asLayoutManager);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(addressList);
            addressList.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            addressList.setAdapter(addressAdapter);

            contactAdapter=new ContactListAdapter(this.contacts);
            RecyclerView.LayoutManager ctsLayoutManager =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            contactList.setLayoutManager(ctsLayoutManager);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(contactList);
            contactList.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            contactList.setAdapter(contactAdapter);


            // The progress call and the request both need a live activity, so nothing is loaded
            // when the fragment is detached.
            if (getActivity() != null) {
                // Captures the static customerId now, so a later change to the static does not
                // affect this request.
                final String custId = customerId;
                AppUtils.getInstance().showProgress(getActivity());
                try {

                    // Uses the token read in the activity's onCreate; it is still null if no user
                    // row was ever found.
                    ApiRequests.getInstance().getCustomer(custId, token,new CustomerDetailsCallback(this));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }


    // Second fragment
    @SuppressLint("ValidFragment")
    public static class TimelineFragment extends Fragment {

        public final static int defaultIndex = 0;
        /**
         * Backing list for the timeline adapter, created with the fragment.
         */
        public final ArrayList<TagTriple> timelineItems = new ArrayList<TagTriple>();
        public TimelineAdapter timelineAdapter;
        public RecyclerView timelineList;
        public LottieAnimationView emptyView;

        public TimelineFragment() {}

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_timeline, container, false);
            return view;
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {

            timelineList=(RecyclerView) view.findViewById(R.id.rv_timelineList);
          emptyView = (LottieAnimationView) view.findViewById(R.id.txt_no_record);
            // Publishes this fragment's refresh button through the activity's static field so
            // other code can reach it.
            refreshTimelineButton=view.findViewById(R.id.refreshTimeline_btn);

            timelineAdapter=new TimelineAdapter(this.timelineItems);
            RecyclerView.LayoutManager timelineLayoutManager =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            timelineList.setLayoutManager(timelineLayoutManager);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(timelineList);
            timelineList.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            timelineList.setAdapter(timelineAdapter);


            // The listener gets this fragment so the click can act on it.
            view.findViewById(R.id.refreshTimeline_btn).setOnClickListener(new DetailsRefreshListener(this));

            // Loading starts only while attached, because loadTimeline calls requireActivity.
            if (getActivity() != null) { loadTimeline(); }
        }

        /**
         * Both branches post their work to the UI thread. When both network checks pass, the history
         * fetch runs. Otherwise a different runnable is posted.
         */
        public final void loadTimeline() {
            // The && short-circuits, so the internet check runs only after the network-connected
            // check passes.
            if (androidx.activity.DeviceChecks.isNetworkConnected(getActivity()) && androidx.activity.DeviceChecks.isInternetAvailable(getActivity())) {
                // getActivity is checked again before requireActivity, which throws
                // IllegalStateException when the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                requireActivity().runOnUiThread(new FetchHistoryRunnable(this));
            } else {
                if (getActivity() == null) {
                    return;
                }
                requireActivity().runOnUiThread(new ShowDetailsProgressRunnable(this));
            }
        }

        }


    @SuppressLint("ValidFragment")
    public static class NotesFragment extends Fragment {
        public final static int defaultIndex = 0;
        /**
         * Backing list for the notes adapter, created with the fragment.
         */
        public final ArrayList<NoteItem> comments = new ArrayList<NoteItem>();
        public AppCompatEditText commentsInput;
        public NotesAdapter commentsAdapter;
        public RecyclerView commentsList;
        public LottieAnimationView emptyView;



        public NotesFragment() {}

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_notes, container, false);

            return view;
        }


        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {

            // Publishes the notes refresh button through the activity's static field; it is
            // assigned on every view creation.
            refreshNotesButton=view.findViewById(R.id.refreshNotes_btn);
            commentsInput=view.findViewById(R.id.et_comments);
            commentsList=(RecyclerView) view.findViewById(R.id.rc_commentsList);
            emptyView = (LottieAnimationView) view.findViewById(R.id.txt_no_record);

            commentsAdapter=new NotesAdapter(this.comments);
            RecyclerView.LayoutManager commentsLayoutManager =
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            commentsList.setLayoutManager(commentsLayoutManager);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(commentsList);
            commentsList.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            commentsList.setAdapter(commentsAdapter);


            // The save button and the refresh button each get a listener built with this fragment.
            view.findViewById(R.id.notes_btn).setOnClickListener(new NotesSaveClickListener(this));
            view.findViewById(R.id.refreshNotes_btn).setOnClickListener(new DetailsClickListener(this));

            // Runs the first notes load only while attached, for the same reason as the timeline
            // fragment.
            if (getActivity() != null) { loadNotes(); }
        }

        /**
         * The refresh button's handler: loads the notes again.
         */
        public final void onViewClicked() {
            loadNotes();
        }

        /**
         * This follows the same pattern as loadTimeline. The loader is posted only when both DeviceChecks
         * checks pass, and the fallback task is posted otherwise.
         */
        public final void loadNotes() {
            // Same short-circuit order as the timeline check: internet availability is tested only
            // when a network is connected.
            if (androidx.activity.DeviceChecks.isNetworkConnected(getActivity()) && androidx.activity.DeviceChecks.isInternetAvailable(getActivity())) {
                if (getActivity() == null) {
                    return;
                }
                // The loader receives this fragment and runs on the UI thread once it is posted.
                requireActivity().runOnUiThread(new CustomerTimelineLoader(this));
            } else {
                if (getActivity() == null) {
                    return;
                }
                // The fallback task is posted when either connectivity check fails.
                requireActivity().runOnUiThread(new ShowListVisibleTask(this));
            }
        }

    }

}
