/*
 * Builds, when run, a full-screen dialog from a ViewListCallback and the GRN JSON; only its close
 * image or cancel button can close it. It binds the dialog's views into public fields of
 * Activity_GRNList and fills the activity's order, warehouse, PO and date fields from the JSON. It
 * then sets up two vertical lists, one for product lines and one for uploaded attachments. The
 * button wiring depends on viewIndex. The static helpers ask before deleting an attachment, open
 * the file browser, and turn JSON values and server dates into display text.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GrnAttachmentAdapter;
import app.adapter.GrnItemAdapter;
import app.grn.AlertDismissClickListener;
import app.grn.DeleteAttachmentClickListener;
import app.grn.DeleteAttachmentCancelListener;
import app.grn.ViewListCallback;
import app.model.GrnItem;
import ir.belmevik.smartfilebrowser.acitivties.FileBrowserMainActivity;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;

import com.bmobile.order.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the GRN dialog filled from the order/grn/viewgrn answer: header, product lines and
 * attachments. viewIndex 0 shows it read-only; 1 (edit) lets the user add files (request code 11),
 * delete uploaded ones and save or receive the GRN again under its own number (createGrn type 1
 * posts newGrnNumber, set here).
 */
public final class GrnViewListUpdateTask implements Runnable {
    /** The status ids createGrn posts for the Save and Receive buttons. */
    public static final String SAVED = "E5324568-774D-4C9A-919E-0B0A50A3A25F";
    public static final String RECEIVED = "134753D1-98AA-4662-BE95-98B2E0D89D96";

    public final ViewListCallback callback;
    public final JSONObject data;

    public GrnViewListUpdateTask(ViewListCallback callback, JSONObject data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        final Activity_GRNList activity = this.callback.grnList;
        // Any viewIndex other than 1 takes the read-only branch at the end.
        final boolean edit = this.callback.viewIndex == 1;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_creategrn_detailviewbb, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Window animation, size and full-screen flags are set on the created dialog. It is then
        // shown and made non-cancelable, so the back key and outside taps do not close it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatImageView closeImg = dialogView.findViewById(R.id.close_img);
        // The views are stored on the activity because the later steps here work through those
        // fields: the button handlers, and createGrn, which receives the activity.
        activity.createPoSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.CreategrnPo);
        activity.requestedText = (AppCompatTextView) dialogView.findViewById(R.id.CEgrn_requested);
        activity.receivedText = (AppCompatTextView) dialogView.findViewById(R.id.CEgrn_received);
        activity.grnNumberText = (AppCompatTextView) dialogView.findViewById(R.id.CEGRN_number);
        activity.poDateText = (AppCompatTextView) dialogView.findViewById(R.id.CEpo_date);
        activity.poApprovedText = (AppCompatTextView) dialogView.findViewById(R.id.CEpo_approved);
        activity.billNoText = (AppCompatTextView) dialogView.findViewById(R.id.CEbill_no);
        activity.locationText = (AppCompatTextView) dialogView.findViewById(R.id.CElocation);
        activity.poProductList = (RecyclerView) dialogView.findViewById(R.id.CE_POproductlist);
        activity.attachmentGrid = (RecyclerView) dialogView.findViewById(R.id.attachmentList);
        activity.grnDateText = (AppCompatTextView) dialogView.findViewById(R.id.CEgrn_date);
        activity.createTabLayout = (LinearLayout) dialogView.findViewById(R.id.create_tablayout);
        activity.receiveButton = (AppCompatButton) dialogView.findViewById(R.id.btn_revieve);
        activity.saveButton = (AppCompatButton) dialogView.findViewById(R.id.btn_saveGRN);
        activity.memoEdit = (AppCompatEditText) dialogView.findViewById(R.id.create_memo);
        AppCompatButton cancelButton = (AppCompatButton) dialogView.findViewById(R.id.btn_canelGRN);
        View addFileButton = dialogView.findViewById(R.id.btn_floating);

        closeImg.setOnClickListener(new AlertDismissClickListener(dialog));
        cancelButton.setOnClickListener(new CancelDialogClickListener(dialog));
        // Files picked in this dialog are posted with the next save, like those of the create
        // dialog.
        activity.attachmentUris = new ArrayList<>();
        activity.createAttachments = new ArrayList<>();

        // Any missing key or wrong type aborts the fill: the JSONException is rethrown unchecked
        // out of run while the dialog is already shown.
        try {
            JSONObject grn = this.data;
            activity.purchaseOrderId = grn.getString("purchaseorderid");
            activity.orderNumber = grn.getString("ordernumber");
            activity.warehouseId = grn.getString("warehosueID");
            activity.approverId = grn.getString("approverid");
            activity.grnDate = grn.getString("grndate");
            activity.newGrnNumber = grn.getString("grnnumber");
            JSONArray lines = grn.getJSONArray("poProducts");
            // The raw product array is kept as text in poLinesJson alongside the parsed line
            // items.
            activity.poLinesJson = lines.toString();

            // The PO is fixed: the spinner holds the placeholder and this GRN's PO, selected.
            activity.poNumbers = new ArrayList<>();
            activity.poIds = new ArrayList<>();
            // poNumbers and poIds are parallel. Index 0 pairs the prompt with "0", and index 1
            // pairs this GRN's order number with its purchaseorderid, which is why selectedPoIndex
            // is 1.
            activity.poNumbers.add("Choose PO Number");
            activity.poIds.add("0");
            activity.poNumbers.add(activity.orderNumber);
            activity.poIds.add(activity.purchaseOrderId);
            ArrayAdapter<String> poAdapter = new ArrayAdapter<>(activity.getApplicationContext(), R.layout.spinner_item, activity.poNumbers);
            poAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            activity.createPoSpinner.setAdapter(poAdapter);
            activity.createPoSpinner.setSelection(1);
            // Disabled, so the selection cannot move off index 1.
            activity.createPoSpinner.setEnabled(false);
            activity.selectedPoIndex = 1;

            activity.grnNumberText.setText(activity.newGrnNumber);
            activity.requestedText.setText(text(grn, "requestedby"));
            activity.receivedText.setText(text(grn, "receivedby"));
            activity.poApprovedText.setText(text(grn, "approverby"));
            // A missing, null or empty billnumber shows "-": for example, {"billnumber": null}
            // gives "" from text and so "-".
            activity.billNoText.setText(text(grn, "billnumber").isEmpty() ? "-" : text(grn, "billnumber"));
            activity.locationText.setText(text(grn, "warehosueName"));
            activity.poDateText.setText(shortDate(text(grn, "confirmeddate")));
            activity.grnDateText.setText(shortDate(activity.grnDate));
            activity.memoEdit.setText(text(grn, "comments"));

            activity.lineItems = new ArrayList<>();
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                // Each product line becomes a GrnItem of name, quantity, balance, QC-cleared
                // quantity and image, in the order of poProducts.
                activity.lineItems.add(new GrnItem(line.getString("productname"), line.getString("quantity"),
                        line.getString("quantitybalance"), line.getString("quantityqccleared"), line.getString("productimage")));
            }
            activity.orderRepo = new GrnItemAdapter(activity.lineItems);
            // 1 is LinearLayoutManager.VERTICAL, not reversed. The list belongs to this newly
            // inflated dialog, so the decoration added next is not stacked on one from an earlier
            // opening.
            activity.poProductList.setLayoutManager(new LinearLayoutManager(activity, 1, false));
            activity.poProductList.setItemAnimator(new DefaultItemAnimator());
            activity.poProductList.addItemDecoration(new ItemSpacingDecoration(activity));
            activity.poProductList.setAdapter(activity.orderRepo);
            activity.createTabLayout.setVisibility(View.VISIBLE);
            activity.poProductList.setVisibility(View.VISIBLE);

            // Uploaded attachments may be deleted only in edit mode.
            activity.editAttachments = new ArrayList<>();
            JSONArray assets = grn.getJSONArray("grnAssets");
            for (int i = 0; i < assets.length(); i++) {
                JSONObject asset = assets.getJSONObject(i);
                // Each upload becomes a GrnItem of its name, the edit flag, true, its file path
                // and its id.
                activity.editAttachments.add(new GrnItem(asset.getString("assetname"), edit, true, asset.getString("filepath"), asset.getString("id")));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // This setup runs after the try, so it is reached only when every key above was read.
        activity.attachmentAdapter = new GrnAttachmentAdapter(activity.editAttachments);
        activity.attachmentGrid.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(activity.attachmentGrid);
        activity.attachmentGrid.addItemDecoration(new ItemSpacingDecoration(activity));
        activity.attachmentGrid.setAdapter(activity.attachmentAdapter);
        activity.attachmentGrid.addOnItemTouchListener(new RecyclerItemClickListener(activity, activity.attachmentGrid, new RowBinder() {
            @Override
            public void onItemClick(View view, int position) {
                // A row's delete icon gets its listener only when the row is tapped. When the icon
                // is then clicked, the id is read from editAttachments at the position captured by
                // that tap.
                view.findViewById(R.id.deleteFile).setOnClickListener(v -> confirmDelete(activity, activity.editAttachments.get(position).fileId));
            }

            @Override
            public void onLongItemClick() {
            }
        }));

        if (edit) {
            // Save and Receive differ only in the status id they pass to createGrn; v is the
            // pressed button.
            activity.saveButton.setOnClickListener(v -> Activity_GRNList.createGrn(activity, SAVED, v, 1));
            activity.receiveButton.setOnClickListener(v -> Activity_GRNList.createGrn(activity, RECEIVED, v, 1));
            addFileButton.setOnClickListener(v -> pickFiles(activity));
        } else {
            // In read-only mode, Save, Receive and the add-file button are removed from the layout
            // and the memo cannot be edited; close and cancel still dismiss the dialog.
            activity.saveButton.setVisibility(View.GONE);
            activity.receiveButton.setVisibility(View.GONE);
            addFileButton.setVisibility(View.GONE);
            activity.memoEdit.setEnabled(false);
        }
    }

    /** Asks before deleting an uploaded attachment; DeleteAttachmentClickListener posts the delete. */
    static void confirmDelete(Activity_GRNList activity, String assetId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View prompt = activity.getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
        builder.setView(prompt);
        // The prompt is non-cancelable, so only close, delete or cancel ends it.
        builder.setCancelable(false);
        AlertDialog alert = androidx.activity.ScreenUtils.showDialog(builder, false);
        ((TextView) prompt.findViewById(R.id.popup_title)).setText("Alert Message!");
        ((TextView) prompt.findViewById(R.id.can_subtitle)).setText("Do you want to delete this attachment?");
        AppCompatButton deleteButton = prompt.findViewById(R.id.btn_ok);
        deleteButton.setText("Delete");
        prompt.findViewById(R.id.close_img).setOnClickListener(new AlertDismissClickListener(alert));
        // Delete gets the alert, the activity and the asset id; close and cancel get only the
        // alert.
        deleteButton.setOnClickListener(new DeleteAttachmentClickListener(0, alert, activity, assetId));
        prompt.findViewById(R.id.btn_cancel).setOnClickListener(new DeleteAttachmentCancelListener(alert));
    }

    /** The file browser for the edit dialog; its result comes back under request code 11. */
    static void pickFiles(Activity_GRNList activity) {
        Bundle bundle = new Bundle();
        // my_number in sfb_extra carries the same 11 as the request code.
        bundle.putInt("my_number", 11);
        Intent intent = new Intent(activity, FileBrowserMainActivity.class);
        // Browser setup: gallery with videos and camera, multi-select in gallery and files, PDF,
        // files and gallery tabs, no audio tab, and a system-gallery menu button.
        intent.putExtra("mShowVideosInGallery", true);
        intent.putExtra("mShowCamera", true);
        intent.putExtra("mCanSelectMultipleInGallery", true);
        intent.putExtra("mCanSelectMultipleInFiles", true);
        intent.putExtra("mShowPDFTab", true);
        intent.putExtra("mShowFilesTab", true);
        intent.putExtra("mShowAudioTab", false);
        intent.putExtra("mShowGalleryTab", true);
        intent.putExtra("mFileTabFileFilter", new qa.FileTabFilter(new HashSet(), true, true));
        intent.putExtra("mShowPickFromSystemGalleryMenuButton", true);
        intent.putExtra("sfb_extra", bundle);
        activity.startActivityForResult(intent, 11);
    }

    /** The value of key, or "" when it is JSON null. */
    static String text(JSONObject o, String key) throws JSONException {
        // org.json's isNull is true for an absent key as well as an explicit null, so both give
        // "", while other values go through getString.
        return o.isNull(key) ? "" : o.getString(key);
    }

    /** A server date ("2024-03-05T14:30:00...") as MM/dd/yyyy; "" when empty or unreadable. */
    static String shortDate(String date) {
        try {
            // parse reads from the start and ignores trailing text such as fractional seconds.
            // Both formats use the default time zone, so the calendar date is kept. An empty
            // string throws ParseException and gives "".
            Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
            return new SimpleDateFormat("MM/dd/yyyy").format(parsed);
        } catch (ParseException e) {
            return "";
        }
    }
}
