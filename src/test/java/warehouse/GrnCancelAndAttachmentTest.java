/*
 * Exercises the goods received list against the local order service through four tests: cancelling
 * the seeded GRN with a reason, cancelling one the server no longer holds, receiving a new GRN
 * with a picked file, and deleting an uploaded attachment. Each test signs in and opens the list
 * through listed. It then checks both the JSON the app posted, read from the server's recorded
 * requests, and the server's stored Grns rows.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;


import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContentResolver;

import app.signin.BaseActivity;
import e8.FileBrowserResult;
import ir.belmevik.smartfilebrowser.acitivties.FileBrowserMainActivity;

import stub.server.Store;
import testsupport.AppFlow;

/** Goods received: a saved GRN cancelled for a reason; a picked file sent with a new GRN; an uploaded one deleted. */
@RunWith(RobolectricTestRunner.class)
public class GrnCancelAndAttachmentTest {
    /**
     * Id of the seeded GRN, which the tests expect at row position 0.
     */
    static final String GRN = "f7000000-0000-4000-8000-000000000001";

    static Activity_GRNList listed(Activity_OrdersHistory home) {
        Activity_GRNList list = (Activity_GRNList) AppFlow.warehouseMenu(home, "Goods Received");
        // Waits for the load from the service before any row is tapped.
        assertTrue("the seed GRN is listed", AppFlow.waitFor(() -> list.grnList.size() >= 1, 15000));
        return list;
    }

    @Test
    public void cancelsSavedGrnForReason() {
        Activity_GRNList list = listed(AppFlow.signIn());
        // The tap binds the row's buttons, so the menu icon below only works after it.
        View row = AppFlow.tapRow(list.grnRecyclerView, 0);
        row.findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Cancel GRN");
        Dialog confirm = AppFlow.dialogWith(R.id.cancelReason_sp);
        confirm.findViewById(R.id.btn_submit).performClick();
        // The first submit has no reason. The message must appear in the dialog's own window, so
        // its decor view is searched rather than the screen's.
        assertTrue("a reason is asked for", AppFlow.waitFor(() -> AppFlow.shows(confirm.getWindow().getDecorView(), "Cancellation Reason required"), 5000));
        // The reason at position 1 is the one the body must carry, read back through
        // list.vendorList below.
        AppFlow.select((Spinner) confirm.findViewById(R.id.cancelReason_sp), 1);
        confirm.findViewById(R.id.btn_submit).performClick();

        assertTrue("no status update posted", AppFlow.requests("POST", "order/grn/grnstatusupdate", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/grn/grnstatusupdate").get(0).json().getAsJsonObject();
        assertEquals(GRN, body.get("id").getAsString());
        // The status id the app sends for a cancel, compared as an exact string.
        assertEquals("18d9b324-d10e-4b90-8749-2694eef8546f", body.get("grnstatus").getAsString());
        assertEquals(list.vendorList.get(1), body.get("cancellationreason").getAsString());
        assertEquals("Cancelled", Store.str(AppFlow.server().store().find("Grns", GRN), "status"));
        // After the cancel the list starts a new instance of itself, which must list the GRN as
        // Cancelled once it reloads.
        Activity_GRNList reopened = (Activity_GRNList) AppFlow.next(list, 10000);
        assertTrue(AppFlow.waitFor(() -> reopened.grnList.stream().anyMatch(g -> GRN.equals(g.id) && "Cancelled".equals(g.status)), 15000));
    }

    @Test
    public void cancelOfGrnGoneFromServerHidesLoader() {
        Activity_GRNList list = listed(AppFlow.signIn());
        // Removing the GRN from the server's store first makes the status update fail; the test
        // then requires the loader to close anyway.
        AppFlow.server().store().delete("Grns", GRN);
        View row = AppFlow.tapRow(list.grnRecyclerView, 0);
        row.findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Cancel GRN");
        Dialog confirm = AppFlow.dialogWith(R.id.cancelReason_sp);
        AppFlow.select((Spinner) confirm.findViewById(R.id.cancelReason_sp), 1);
        confirm.findViewById(R.id.btn_submit).performClick();
        // Read right after submit, so the newest dialog is the loader that submit shows.
        Dialog loader = ShadowDialog.getLatestDialog();

        assertTrue("no status update posted", AppFlow.requests("POST", "order/grn/grnstatusupdate", 1));
        assertTrue("the loader stays after the 404", AppFlow.waitFor(() -> !loader.isShowing(), 5000));
    }

    @Test
    public void receivesGrnWithPickedFile() {
        Activity_GRNList list = listed(AppFlow.signIn());
        // addButton is a static field of BaseActivity; clicking it opens the create form.
        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.CreategrnPo);
        // Selecting position 1 must load exactly one line item into the list.
        AppFlow.select(list.createPoSpinner, 1);
        assertTrue(AppFlow.waitFor(() -> list.lineItems.size() == 1, 15000));

        Uri file = Uri.parse("content://com.android.externalstorage.documents/document/delivery-note.pdf");
        // Every column reads as the file name, so whatever the app queries for the display name,
        // it gets this one; close does nothing, so the cursor stays usable.
        BaseCursor name = new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "delivery-note.pdf";
            }

            @Override
            public void close() {
            }
        };
        ShadowContentResolver resolver = Shadows.shadowOf(list.getContentResolver());
        // setCursor answers queries on this address with the cursor, and registerInputStream
        // serves these bytes when the app opens it.
        resolver.setCursor(file, name);
        resolver.registerInputStream(file, new ByteArrayInputStream("%PDF-1.4 note".getBytes(StandardCharsets.UTF_8)));
        form.findViewById(R.id.btn_floating).performClick();
        // The form's upload button must start the file browser, checked by class name.
        Intent picker = AppFlow.startedScreen(list);
        assertEquals(FileBrowserMainActivity.class.getName(), picker.getComponent().getClassName());
        // The browser's result carries the chosen addresses as a parcelable list under
        // FileBrowserResult.EXTRA_URIS.
        Intent picked = new Intent().putParcelableArrayListExtra(FileBrowserResult.EXTRA_URIS, new ArrayList<>(Collections.singletonList(file)));
        Shadows.shadowOf(list).receiveResult(picker, Activity.RESULT_OK, picked);
        // No wait is needed: the result is handled by the time receiveResult returns.
        assertEquals(1, list.createAttachments.size());

        form.findViewById(R.id.btn_revieve).performClick();
        assertTrue("no GRN posted", AppFlow.requests("POST", "order/grn/creategrn", 1));
        JsonObject asset = AppFlow.server().requests("POST", "order/grn/creategrn").get(0).json().getAsJsonObject().getAsJsonArray("asset").get(0).getAsJsonObject();
        assertEquals("delivery-note.pdf", asset.get("assetname").getAsString());
        // The file is sent as a data URL of type application/pdf wrapping the Base64 of the exact
        // bytes registered above.
        assertEquals("data:application/pdf;base64," + Base64.getEncoder().encodeToString("%PDF-1.4 note".getBytes(StandardCharsets.UTF_8)), asset.get("assetdata").getAsString());
        // Exactly one stored GRN must have a single asset with this name and the status Received.
        assertTrue(AppFlow.server().store().where("Grns", g -> g.getAsJsonArray("asset") != null && g.getAsJsonArray("asset").size() == 1
                && "delivery-note.pdf".equals(Store.str(g.getAsJsonArray("asset").get(0).getAsJsonObject(), "assetname")) && "Received".equals(Store.str(g, "status"))).size() == 1);
        // After receiving, the list starts itself again.
        assertTrue(AppFlow.next(list, 10000) instanceof Activity_GRNList);
    }

    @Test
    public void deletesAttachmentFromEditForm() {
        Activity_GRNList list = listed(AppFlow.signIn());
        View row = AppFlow.tapRow(list.grnRecyclerView, 0);
        // The row's edit button opens the edit form, which must list the GRN's one stored
        // attachment.
        row.findViewById(R.id.edit).performClick();
        assertTrue("the attachment is shown", AppFlow.waitFor(() -> list.editAttachments.size() == 1, 15000));
        // attachmentGrid is a RecyclerView too, so the same tap binds the file's delete button.
        View file = AppFlow.tapRow(list.attachmentGrid, 0);
        file.findViewById(R.id.deleteFile).performClick();
        Dialog prompt = AppFlow.dialogWith(R.id.btn_ok);
        prompt.findViewById(R.id.btn_ok).performClick();

        assertTrue("no delete posted", AppFlow.requests("POST", "order/grn/deletefileattachment", 1));
        // The attachment is still in editAttachments after the request, and its fileId must be the
        // assetId the app posted.
        String assetId = list.editAttachments.get(0).fileId;
        assertEquals(assetId, AppFlow.server().requests("POST", "order/grn/deletefileattachment").get(0).json().getAsJsonObject().get("assetId").getAsString());
        // The stored GRN on the service has lost its only asset.
        assertEquals(0, AppFlow.server().store().find("Grns", GRN).getAsJsonArray("asset").size());
        assertTrue(AppFlow.waitFor(() -> !prompt.isShowing(), 5000));
    }
}
