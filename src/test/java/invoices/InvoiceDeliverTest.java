/*
 * Creates a fresh invoice on the stub server with InvoiceFlow.serviceInvoice, opens its details
 * after sign-in and chooses Deliver Invoice. It then types notes, picks a photo, signs the pad and
 * delivers. The posted body is checked field by field, and the signature's base64 JPEG is decoded
 * and sampled with inked: ink must lie along the stroke and the rest of the pad must stay blank.
 * Native graphics mode makes the bitmaps real, so pixel reads and media store files hold drawn
 * content. Finally the local invoice status must become Sent.
 */
package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.ActivityInvoiceDetails;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppFlow;

/**
 * Delivering an invoice with a signature: the details' menu offers "Deliver Invoice" for an
 * invoice not yet delivered; the notes, a proof photo and the signature drawn on the pad are
 * posted, and the invoice is marked Sent in the local database. Real graphics: the photo is shown
 * from the media store and the signature is drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceDeliverTest {
    @Test
    public void deliversAnInvoiceWithItsSignature() throws Exception {
        // A new invoice number keeps this delivery off the invoices that other tests read;
        // serviceInvoice returns the new invoice's id.
        String invoiceId = InvoiceFlow.serviceInvoice("9501", "00000000-0000-0000-0000-000000000000");
        Activity_InvoiceHistory history = InvoiceFlow.invoices();
        ActivityInvoiceDetails details = InvoiceFlow.openDetails(history, "9501");
        // buttonVisibility is a static field of the details screen; the value show means the
        // deliver action is offered.
        assertTrue("the invoice may be delivered", AppFlow.waitFor(() -> ActivityInvoiceDetails.buttonVisibility.equals("show"), 15000));
        details.toolbarMenuView.performClick();
        AppFlow.popupPick("Deliver Invoice");
        Activity_InvoiceDeliver deliver = (Activity_InvoiceDeliver) AppFlow.next(details, 10000);

        ((EditText) deliver.findViewById(R.id.et_Notes)).setText("Left at the back door");

        // A photo picked from the gallery: the camera kept it in the media store, which hands
        // out its content address.
        android.content.ContentResolver resolver = deliver.getContentResolver();
        Uri photo = AppFlow.photo(deliver, "proof.jpg");
        deliver.findViewById(R.id.gallery_img).performClick();
        // One picked photo gives exactly one selected uri.
        AppFlow.pickPhoto(deliver, photo);
        assertEquals(1, deliver.selectedImageUris.size());

        // The signature, drawn across the pad.
        View pad = deliver.signaturePad;
        AppFlow.sign(pad);
        // After the stroke, signFlag reads 1.
        assertEquals("1", deliver.signFlag);

        int posted = AppFlow.server().requests("POST", "order/invoice/invoicedelivery").size();
        // The menu opened from viewImage holds the Deliver action.
        deliver.findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Deliver");
        assertTrue("the delivery is posted", AppFlow.requests("POST", "order/invoice/invoicedelivery", posted + 1));
        JSONObject body = InvoiceFlow.lastBody("POST", "order/invoice/invoicedelivery");
        assertEquals(invoiceId, body.getString("id"));
        assertEquals("Left at the back door", body.getString("notes"));
        // The signature posted is the one drawn (the pad's size, ink along the stroke), and the
        // app kept it in the media store beside the photo.
        String signed = body.getJSONObject("uploadSign").getString("data");
        // A data URL: everything after the first comma is the base64 JPEG.
        assertTrue(signed.startsWith("data:image/jpeg;base64,"));
        byte[] jpeg = android.util.Base64.decode(signed.substring(signed.indexOf(',') + 1), android.util.Base64.DEFAULT);
        android.graphics.Bitmap drawn = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(pad.getWidth(), drawn.getWidth());
        assertEquals(pad.getHeight(), drawn.getHeight());
        // Dark pixels must appear in the top 45 rows, across the left half of the pad plus 10
        // pixels, and none may appear from row 60 down.
        assertTrue("the stroke is in the signature", inked(drawn, 0, 0, pad.getWidth() / 2 + 10, 45));
        assertTrue("the pad below the stroke is blank", !inked(drawn, 0, 60, pad.getWidth(), pad.getHeight()));
        // Any image other than the photo counts as the signature the app stored; only the first
        // one found is decoded.
        try (android.database.Cursor kept = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.DISPLAY_NAME + " != ?", new String[]{"proof.jpg"}, null)) {
            assertTrue("the signature is in the media store", kept.moveToFirst());
            android.graphics.Bitmap stored = android.graphics.BitmapFactory.decodeFile(kept.getString(0));
            assertEquals(pad.getWidth(), stored.getWidth());
        }
        // Only the one photo is uploaded, under its own file name.
        assertEquals(1, body.getJSONArray("uploadRequest").length());
        assertEquals("proof.jpg", body.getJSONArray("uploadRequest").getJSONObject(0).getString("fileName"));
        // Polls the local database until the invoice's status reads Sent.
        assertTrue("the invoice is sent", AppFlow.waitForValue(deliver, "Sent",
                "select Insubmitstatus from invoices where id = ?", invoiceId));
    }

    /** Whether a dark pixel lies in this part of the image. */
    private static boolean inked(android.graphics.Bitmap image, int left, int top, int right, int bottom) {
        // The bounds are clipped to the image, left and top inclusive and right and bottom
        // exclusive; an empty region returns false.
        for (int x = left; x < Math.min(right, image.getWidth()); x++) {
            for (int y = top; y < Math.min(bottom, image.getHeight()); y++) {
                int color = image.getPixel(x, y);
                // Dark means all three channels are below 128, so light grey edges of a stroke do
                // not count.
                if (android.graphics.Color.red(color) < 128 && android.graphics.Color.green(color) < 128 && android.graphics.Color.blue(color) < 128) {
                    return true;
                }
            }
        }
        return false;
    }
}
