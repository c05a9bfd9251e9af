/*
 * Checks both ways a sales return is e-mailed from the list's row menu: the invoice preview screen
 * and the share screen. Each test opens its screen through SalesReturnFlow.menu and waits for its
 * data to load from the server. It then types an address, sends, and reads the send-email
 * request's body. Requests are counted just before sending, so the new one is read at that index.
 * The share test also checks the store's record of sent mails.
 */
package salesreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesInvoicePreview;
import com.example.arcomdriver.salesreturn.ActivitySalesShareInvoice;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/** The invoice of a sales return: previewed and e-mailed, and shared by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnInvoiceTest {
    @Test
    public void previewsAndMailsTheInvoice() {
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivitySalesHistory list = SalesReturnFlow.openList(home);
        SalesReturnFlow.menu(list, "SR-0001", "Preview Invoice");
        ActivitySalesInvoicePreview preview = (ActivitySalesInvoicePreview) AppFlow.next(list, 10000);

        // The title is set only once the invoice has loaded, so this wait guards the reads below.
        assertTrue("the invoice was not shown", AppFlow.waitFor(
                () -> "Sales Return Of 5001".equals(preview.titleView.getText().toString()), 15000));
        // The preview fetches the invoice by the invoice's own id, not by the return's id.
        assertTrue(AppFlow.server().requests("GET", "order/salesreturn/invoice/5c000000-0000-4000-8000-000000000001").size() > 0);
        assertEquals("Jordan Lee", preview.customerName);

        // An idle second so loading can finish before the address is typed.
        AppFlow.waitFor(() -> false, 1000);
        int mails = AppFlow.server().requests("POST", "order/salesreturn/sendemail").size();
        AppFlow.type(preview, R.id.srEmail1_et, "jordan.lee@mail.example");
        preview.findViewById(R.id.srSendEmail_btn).performClick();
        assertTrue("no e-mail sent", AppFlow.requests("POST", "order/salesreturn/sendemail", mails + 1));
        JsonObject mail = AppFlow.server().requests("POST", "order/salesreturn/sendemail").get(mails).json().getAsJsonObject();
        assertEquals("jordan.lee@mail.example", mail.get("to").getAsString());
        assertEquals(SalesReturnFlow.SR_0001, mail.get("salesreturnid").getAsString());
        // After the mail is sent, the preview moves on to the list screen.
        assertTrue(AppFlow.next(preview, 10000) instanceof ActivitySalesHistory);
    }

    @Test
    public void sharesTheReturnByMail() {
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivitySalesHistory list = SalesReturnFlow.openList(home);
        SalesReturnFlow.menu(list, "SR-0002", "Share");
        ActivitySalesShareInvoice share = (ActivitySalesShareInvoice) AppFlow.next(list, 10000);
        // The share screen loads the return by its id; seeing that request shows the load began.
        assertTrue("the return was not loaded", AppFlow.waitFor(
                () -> AppFlow.server().requests("GET", "order/salesreturn/" + SalesReturnFlow.SR_0002).size() > 0, 15000));

        // An idle second so loading can finish before the address is typed.
        AppFlow.waitFor(() -> false, 1000);
        int mails = AppFlow.server().requests("POST", "order/salesreturn/sendemail").size();
        AppFlow.type(share, R.id.srEmail1_et, "orders@greenleaf.example");
        share.findViewById(R.id.srSendEmail_btn).performClick();
        assertTrue("no e-mail sent", AppFlow.requests("POST", "order/salesreturn/sendemail", mails + 1));
        JsonObject mail = AppFlow.server().requests("POST", "order/salesreturn/sendemail").get(mails).json().getAsJsonObject();
        assertEquals("orders@greenleaf.example", mail.get("to").getAsString());
        assertEquals(SalesReturnFlow.SR_0002, mail.get("salesreturnid").getAsString());
        // The store keeps a record of each sent mail; exactly one to this address shows it was
        // sent once.
        assertEquals(1, AppFlow.server().store().where("SentEmails", m -> "orders@greenleaf.example".equals(stub.server.Store.str(m, "to"))).size());
    }
}
