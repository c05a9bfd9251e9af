/*
 * Builds the items popup for one order number. It shows a non-cancelable dialog holding a
 * RecyclerView, plus a separate loading dialog, and binds the activity's itemsList to a new
 * adapter. It then posts OrderItemsJsonParser to fill that list. The parser receives the loading
 * dialog, not the popup, so only the loading dialog closes once items are processed; the popup
 * stays until its close image is tapped. Each run replaces the activity's itemsRecyclerView and
 * itemsAdapter fields.
 */
package com.example.arcomdriver.reports;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeliveryReportItemsAdapter;

import com.bmobile.order.R;

public final class ReportItemsDialogLoader implements Runnable {

    public final Activity_DeliveryItemReportsDetails activity;
    public final String orderNumber;

    public ReportItemsDialogLoader(Activity_DeliveryItemReportsDetails activity, String orderNumber) {
        this.activity = activity;
        this.orderNumber = orderNumber;
    }

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void run() {
        final Activity_DeliveryItemReportsDetails activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_reportsalert_itemlist, null);
        builder.setView(dialogView);
        // Back presses and outside taps cannot close the popup; the close image wired below is its
        // exit.
        builder.setCancelable(false);
        final AlertDialog dialog = ScreenUtils.showDialog(builder, false);
        AlertDialog.Builder loadingBuilder = new AlertDialog.Builder(activity, R.style.LoadingStyle);
        // The loading dialog is also non-cancelable and closes only when a runnable posted by the
        // parser dismisses it.
        loadingBuilder.setCancelable(false);
        loadingBuilder.setView(activity.getLayoutInflater().inflate(R.layout.layout_avi, null));
        final AlertDialog aviDialog = loadingBuilder.create();
        aviDialog.show();

        AppCompatImageView closeImg = (AppCompatImageView) dialogView.findViewById(R.id.close_img);
        activity.itemsRecyclerView = (RecyclerView) dialogView.findViewById(R.id.Rc_report_itemsList);
        // The adapter must be assigned before the parser is posted, because the parser's runnables
        // call notifyDataSetChanged on activity.itemsAdapter.
        activity.itemsAdapter = new DeliveryReportItemsAdapter(activity.itemsList);
        // Orientation 1 with reverse false lays rows out as a top-to-bottom vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
        activity.itemsRecyclerView.setLayoutManager(layoutManager);
        WidgetUtils.setDefaultAnimator(activity.itemsRecyclerView);
        activity.itemsRecyclerView.addItemDecoration(new recycler.ItemSpacingDecoration(activity));
        activity.itemsRecyclerView.setAdapter(activity.itemsAdapter);
        RecyclerView recyclerView = activity.itemsRecyclerView;
        recyclerView.addOnItemTouchListener(new recycler.RecyclerItemClickListener(activity, recyclerView, new NoOpItemClickListener()));

        closeImg.setOnClickListener(new DismissOnClickListener(dialog));
        // Parsing is posted last, after the adapter, the decoration and the close handler are in
        // place.
        activity.runOnUiThread(new OrderItemsJsonParser(this, aviDialog));
    }
}
