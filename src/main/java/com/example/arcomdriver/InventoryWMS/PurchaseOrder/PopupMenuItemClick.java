/*
 * Runs the actions of an order row's popup menu: timeline, notes, collect payment and invoice
 * download, each aimed at the order whose id was captured for the tapped row. The timeline and
 * payment actions build full-screen, non-cancelable dialogs and start their data loads only when
 * both connectivity checks pass. Notes delegates to Activity_PoList.showNotesDialog. Each handled
 * item returns true.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.host.CloseDialogClickListener;
import app.host.DismissDialogClickListener;
import app.host.PaymentClickListener;
import app.host.PoInvoiceCallback;
import app.host.ShowDialogClickListener;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;

import java.io.IOException;
import java.util.Calendar;

/**
 * Handles the row popup menu. The order id is read from displayedOrders when the menu is set up
 * for the tapped row, so each action targets that order even if the list changes afterwards.
 */
public final class PopupMenuItemClick implements PopupMenu.OnMenuItemClickListener {
    public final ViewImageClick viewImageClick;
    public final PopupMenu popupMenu;
    private final String orderId;

    public PopupMenuItemClick(ViewImageClick viewImageClick, PopupMenu popupMenu) {
        this.viewImageClick = viewImageClick;
        this.popupMenu = popupMenu;
        this.orderId = viewImageClick.binder.activity.displayedOrders.get(viewImageClick.position).id;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case  R.id.timeline:
                popupMenu.dismiss();

                final Activity_PoList activity = viewImageClick.binder.activity;
                final String aggregateId = orderId;

                AlertDialog.Builder commonDialog = new AlertDialog.Builder(activity, R.style.DialogTheme);
                final View timeline = activity.getLayoutInflater().inflate(R.layout.activity_po_timeline, null);
                commonDialog.setView(timeline);

                // Kept in a local variable, not in activeDialog. It is closed through
                // DismissDialogClickListener, which holds this dialog.
                AlertDialog alertdialog_timeline = commonDialog.create();
                alertdialog_timeline.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                {
                    alertdialog_timeline.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    alertdialog_timeline.show();
                }

                alertdialog_timeline.setCanceledOnTouchOutside(false);
                alertdialog_timeline.setCancelable(false);

                AppCompatImageView btn_dialog_close = timeline.findViewById(R.id.close_img);
                RecyclerView rc_purchaselist = timeline.findViewById(R.id.rc_timelinelist);
                LottieAnimationView noData = timeline.findViewById(R.id.img_nodata);

                noData.setVisibility(View.GONE);

                btn_dialog_close.setOnClickListener(new DismissDialogClickListener(alertdialog_timeline));

                // Offline, the dialog still opens, with an empty list and the no-data animation
                // hidden. Menu clicks arrive on the UI thread, so runOnUiThread runs
                // FetchPoListRunnable at once.
                if (AppUtils.getInstance().isNetworkConnected(activity)) {
                    if (AppUtils.getInstance().isInternetAvailable(activity)) {
                        activity.runOnUiThread(new FetchPoListRunnable(activity, aggregateId, rc_purchaselist, noData));
                    }
                }
                return true;
            case R.id.notes:

                popupMenu.dismiss();

                final Activity_PoList poList = viewImageClick.binder.activity;
                Activity_PoList.showNotesDialog(poList, orderId);
                return true;

            case R.id.collectpayment:

                popupMenu.dismiss();

                final Activity_PoList pList = viewImageClick.binder.activity;
                final String aggregateid = orderId;
                System.out.println("Get aggregateid:" + aggregateid);

                AlertDialog.Builder commonDialogpayment = new AlertDialog.Builder(pList, R.style.DialogTheme);
                final View payment = pList.getLayoutInflater().inflate(R.layout.activity_po_collectpayment, null);

                commonDialogpayment.setView(payment);
                // Stored in activeDialog, replacing any notes dialog held there.
                pList.activeDialog = commonDialogpayment.create();
                pList.activeDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                pList.activeDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                pList.activeDialog.setCanceledOnTouchOutside(false);
                pList.activeDialog.setCancelable(false);

                AppCompatImageView btn_dialog_close1 = payment.findViewById(R.id.close_img);

                // Set on the activity because orderDateListener, the listener for date dialog id
                // 3, writes the chosen date into this view.
                pList.paymentDateView = payment.findViewById(R.id.et_paymentDate);
                RadioGroup radioGroupPayMethod = payment.findViewById(R.id.radioGroupPayMethod);
                AppCompatEditText et_payableAmount = payment.findViewById(R.id.et_payableAmt);
                AppCompatEditText et_dueAmount = payment.findViewById(R.id.et_dueAmt);
                AppCompatEditText et_ReceivedAmount = payment.findViewById(R.id.et_ReceivedAmt);

                AppCompatTextView appliesTo = payment.findViewById(R.id.appliesto);
                AppCompatTextView vendorname = payment.findViewById(R.id.vendorname);

                AppCompatButton btn_proceedNext_Payment = payment.findViewById(R.id.btn_proceedNxt);

                // Date picker defaults come from the activity's calendar
                Calendar cal1 = pList.calendar;
                // That calendar was captured when the activity was constructed, so the default
                // date is that day, not necessarily the current one.
                pList.pickerYear = cal1.get(Calendar.YEAR);
                pList.pickerMonth = cal1.get(Calendar.MONTH);
                pList.pickerDay = cal1.get(Calendar.DAY_OF_MONTH);

                // PaymentClickListener gets the payable, received and due fields. OrderFetchTask
                // below gets the same fields plus the vendor and applies-to labels.
                btn_proceedNext_Payment.setOnClickListener(new PaymentClickListener(pList, et_payableAmount, et_ReceivedAmount, et_dueAmount));

                pList.paymentDateView.setOnClickListener(new ShowDialogClickListener(pList));

                btn_dialog_close1.setOnClickListener(new CloseDialogClickListener(pList));

                radioGroupPayMethod.setOnCheckedChangeListener(new PaymentMethodListener(pList));

                // Order details are loaded only when both connectivity checks pass.
                if (AppUtils.getInstance().isNetworkConnected(pList)) {
                    if (AppUtils.getInstance().isInternetAvailable(pList)) {
                        pList.runOnUiThread(new OrderFetchTask(pList, aggregateid, vendorname, appliesTo, et_payableAmount, et_ReceivedAmount, et_dueAmount));
                    }
                }

                return true;

            case R.id.Download_invoice:

                popupMenu.dismiss();

                final Activity_PoList downloadInvoiceAct = viewImageClick.binder.activity;
                final String aggregteId = orderId;
                try {
                    // The invoice is requested by order id with the shared static authToken.
                    // PoInvoiceCallback receives the activity and the id.
                    ApiRequests.getInstance().getWithToken("https://api.orderdesk.example/coreapi/api/v1/order/invoice?orderId=" + aggregteId, Activity_PoList.authToken, new PoInvoiceCallback(downloadInvoiceAct, aggregteId));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;

            // Returning false leaves any unhandled menu item to other handlers.
            default:
                return false;
        }
    }
}
