/*
 * Tests the screen that turns a stub service order into an invoice: the order's lines load from
 * the service, the complete button posts the invoice tied to that order, and the success dialog
 * leads to the share screen, which writes a PDF and posts a mail. Orders are placed in the stub
 * service first with AppFlow.serviceOrder, and InvoiceFlow.generate opens the screen for that
 * order number. Quantity stepping is checked on lines whose quantities the service sends as
 * decimals, and the ship address pencil is checked against the stub store.
 */
package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.Activity_GenerateInvoice;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.payments.ActivityShareInvoice;
import com.google.gson.JsonObject;

import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * Generating the invoice of an order: the order's lines and tax come from the service, the
 * invoice is posted for the order, the sync brings it in; its success dialog shares it, which
 * writes the invoice's PDF and mails it. The ship address's pencil updates that address.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceGenerateTest {
    @Test
    public void generatesTheInvoiceOfAnOrderAndMailsIt() throws Exception {
        String orderId = AppFlow.serviceOrder("SO-9301");
        Activity_GenerateInvoice generate = InvoiceFlow.generate("SO-9301");
        // The screen is opened by order number, but its intent carries the order's service id.
        assertEquals(orderId, generate.getIntent().getStringExtra("In_OrderID"));

        // Both lines come from the service asynchronously; the wait is for exactly two.
        assertTrue("the order's lines are loaded", AppFlow.waitFor(() -> generate.cartItems.size() == 2, 15000));
        // 3 x 18.40 + 12 x 4.20 = 105.60, with 6.25% tax on the taxable 50.40 (3.15).
        assertTrue(AppFlow.waitFor(() -> "$108.75".equals(((TextView) generate.findViewById(R.id.txt_payable_amount)).getText().toString()), 10000));

        int posted = AppFlow.server().requests("POST", "order/invoice").size();
        generate.findViewById(R.id.btn_orderComplete).performClick();
        AppFlow.pressOk();
        assertTrue("the invoice is posted", AppFlow.requests("POST", "order/invoice", posted + 1));
        JSONObject body = InvoiceFlow.lastBody("POST", "order/invoice");
        // The invoice and its first line both carry the order id, which ties the invoice to the
        // order.
        assertEquals(orderId, body.getString("orderid"));
        assertEquals(orderId, body.getJSONArray("invoiceproduct").getJSONObject(0).getString("orderid"));
        // 105.60 + 3.15 = 108.75; no discount is typed, so the posted total matches the screen
        // exactly.
        assertEquals(108.75, Double.parseDouble(body.getString("totalamount")), 0.0001);
        assertTrue("the sync brought the invoice", AppFlow.waitForValue(generate, "1",
                "select count(*) from invoices where orderid = ?", orderId));

        Dialog done = AppFlow.dialogWith(R.id.btn_Okalrt);
        done.findViewById(R.id.btn_Okalrt).performClick();
        // Pressing the dialog's OK opens the share screen, which writes the PDF asynchronously.
        ActivityShareInvoice share = (ActivityShareInvoice) AppFlow.next(generate, 10000);
        assertTrue("the PDF is written", AppFlow.waitFor(() -> share.pdfFile != null && share.pdfFile.length() > 0, 15000));
        // ISO-8859-1 maps each byte to one character, so the text checks below work on the raw PDF
        // bytes.
        String pdf = new String(Files.readAllBytes(share.pdfFile.toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF"));
        // The order number and a product name in the raw bytes show the text was written
        // uncompressed and belongs to this invoice.
        assertTrue(pdf.contains(generate.orderNumber));
        assertTrue(pdf.contains("Dish Soap 1L"));
        assertTrue(share.pdfView.getPageCount() >= 1);

        ((EditText) share.findViewById(R.id.st_pEmail_et)).setText("buyer@greenleaf.example");
        int mailed = AppFlow.server().requests("POST", "order/email").size();
        share.findViewById(R.id.btn_send_).performClick();
        assertTrue("the mail is sent", AppFlow.requests("POST", "order/email", mailed + 1));
        JSONObject mail = InvoiceFlow.lastBody("POST", "order/email");
        assertEquals("buyer@greenleaf.example", mail.getString("toemail"));
        // The mail carries the invoice as HTML in attachmentHTML, and that HTML holds the order
        // number too.
        assertTrue(mail.getString("attachmentHTML").contains(generate.orderNumber));
        Activity next = AppFlow.next(share, 10000);
        assertTrue(next instanceof Activity_InvoiceHistory);
    }

    @Test
    public void takesALoneDecimalPointAndStepsADecimalQuantity() {
        String orderId = AppFlow.serviceOrder("SO-9303");
        // The service sends the order's quantities as decimals, 3 as 3.0.
        for (JsonObject line : AppFlow.server().store().where("Orders_products", l -> orderId.equals(Store.str(l, "orderid")))) {
            JsonObject decimal = new JsonObject();
            decimal.addProperty("quantity", Store.num(line, "quantity"));
            AppFlow.server().store().update("Orders_products", Store.str(line, "id"), decimal);
        }
        Activity_GenerateInvoice generate = InvoiceFlow.generate("SO-9303");
        assertTrue(AppFlow.waitFor(() -> generate.cartItems.size() == 2, 15000));
        ((EditText) generate.findViewById(R.id.et_discount)).setText(".");
        // A lone "." counts as no discount and shows $0.00, as on the create screen.
        assertEquals("$0.00", ((TextView) generate.findViewById(R.id.tv_discount)).getText().toString());
        // The decimal text is kept until a step touches the line.
        assertEquals("3.0", generate.cartItems.get(0).quantity);
        AppFlow.tapRow(generate.itemsRecycler, 0).findViewById(R.id.cart_product_plus_btn).performClick();
        // Plus drops the ".0" and adds one: "3.0" becomes "4", whole-number text.
        assertEquals("4", generate.cartItems.get(0).quantity);
        AppFlow.tapRow(generate.itemsRecycler, 1).findViewById(R.id.cart_product_minus_btn).performClick();
        // Minus on the second line goes from twelve to "11", also written as whole-number text.
        assertEquals("11", generate.cartItems.get(1).quantity);
    }

    @Test
    public void updatesTheShipAddressFromItsPencil() throws Exception {
        AppFlow.serviceOrder("SO-9302");
        Activity_GenerateInvoice generate = InvoiceFlow.generate("SO-9302");
        generate.findViewById(R.id.img_editShipping).performClick();
        JSONObject body = InvoiceFlow.saveAddress("15 Harbor Way", "USA", "WA", "Tacoma", "98402");
        // The body's httpstatus says "Update", so the pencil changes the existing address and does
        // not create one.
        assertEquals("Update", body.getString("httpstatus"));
        assertEquals(generate.shippingAddressId, body.getString("addressmainid"));
        TextView shipTo = generate.findViewById(R.id.del_tv);
        // The ship-to text puts the street and city on the first line and state, postal code and
        // country on the second, unlike the bill-to text.
        assertTrue(AppFlow.waitFor(() -> "15 Harbor Way, Tacoma, \nWA, 98402, USA".equals(shipTo.getText().toString()), 10000));
        // The stub store holds the new city under the same id, so the service applied the update.
        assertEquals("Tacoma", stub.server.Store.str(AppFlow.server().store().find("Addresses", generate.shippingAddressId), "city"));
    }
}
