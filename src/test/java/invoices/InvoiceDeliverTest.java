package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.ActivityInvoiceDetails;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboCursor;

import testsupport.AppFlow;

/**
 * Delivering an invoice with a signature: the details' menu offers "Deliver Invoice" for an
 * invoice not yet delivered; the notes, a proof photo and the signature drawn on the pad are
 * posted, and the invoice is marked Sent in the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDeliverTest {
    @Test
    public void deliversAnInvoiceWithItsSignature() throws Exception {
        String invoiceId = InvoiceFlow.serviceInvoice("INV-9501", "00000000-0000-0000-0000-000000000000");
        Activity_InvoiceHistory history = InvoiceFlow.invoices();
        ActivityInvoiceDetails details = InvoiceFlow.openDetails(history, "INV-9501");
        assertTrue("the invoice may be delivered", AppFlow.waitFor(() -> ActivityInvoiceDetails.buttonVisibility.equals("show"), 15000));
        details.toolbarMenuView.performClick();
        InvoiceFlow.popupPick("Deliver Invoice");
        Activity_InvoiceDeliver deliver = (Activity_InvoiceDeliver) AppFlow.next(details, 10000);

        ((EditText) deliver.findViewById(R.id.et_Notes)).setText("Left at the back door");

        // A photo picked from the gallery: the media store answers with its file.
        File photo = new File(deliver.getCacheDir(), "proof.jpg");
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        RoboCursor media = new RoboCursor();
        media.setColumnNames(java.util.Arrays.asList(MediaStore.Images.Media.DATA, "_display_name"));
        media.setResults(new Object[][]{{photo.getAbsolutePath(), "proof.jpg"}});
        Shadows.shadowOf(deliver.getContentResolver()).setCursor(media);
        deliver.findViewById(R.id.gallery_img).performClick();
        Intent picker = Shadows.shadowOf(deliver).getNextStartedActivity();
        Shadows.shadowOf(deliver).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, deliver.selectedImageUris.size());

        // The signature, drawn across the pad.
        View pad = deliver.signaturePad;
        AppFlow.waitFor(() -> pad.getWidth() > 0, 5000);
        long time = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, pad.getWidth() / 2f, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, pad.getWidth() - 10f, 20, 0));
        assertEquals("1", deliver.signFlag);

        int posted = AppFlow.server().requests("POST", "order/invoice/invoicedelivery").size();
        deliver.findViewById(R.id.viewImage).performClick();
        InvoiceFlow.popupPick("Deliver");
        assertTrue("the delivery is posted", InvoiceFlow.requests("POST", "order/invoice/invoicedelivery", posted + 1));
        JSONObject body = InvoiceFlow.lastBody("POST", "order/invoice/invoicedelivery");
        assertEquals(invoiceId, body.getString("id"));
        assertEquals("Left at the back door", body.getString("notes"));
        assertTrue(body.getJSONObject("uploadSign").getString("data").startsWith("data:image/jpeg;base64,"));
        assertEquals(1, body.getJSONArray("uploadRequest").length());
        assertTrue("the invoice is sent", InvoiceFlow.waitForValue(deliver, "Sent",
                "select Insubmitstatus from invoices where id = ?", invoiceId));
    }
}
