/*
 * Drives the quick customer screen through sign-in and button taps in open, fills in one contact
 * and a delivery address, and ticks the same-address box. It then presses save and checks what
 * reached the stub server, what the local database holds and which screen follows. Each test
 * counts the server's recorded customer posts before the click, so only posts made after that
 * click are read. The screen reached afterwards depends on the path taken: the order path leads to
 * Activity_CreateOrder and the invoice path to Activity_CreateInvoice.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;
import com.example.arcomdriver.invoice.Activity_CreateInvoice;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * Quick customer: one contact and a delivery address copied to billing, saved, then the new
 * customer goes on to a new order. The screen is opened from the create order screen (type "0").
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCustomerTest {
    @Test
    public void savesQuickCustomerAndGoesOnToTheOrder() {
        // Reached through the home screen's create order button and then the order screen's new
        // customer button.
        Activity_CreateQuickCustomer quick = open("ravi.patel@example.com", R.id.createOrder_img, R.id.co_newcustomer_img);
        // The billing street already equals the typed delivery street, which only the same-address
        // box ticked in open puts there.
        assertEquals("77 Cedar Court", quick.billAddressEt.getText().toString());

        // Index of the first post this save can make; get(before) below reads exactly that post,
        // not any made by earlier steps.
        int before = AppFlow.server().requests("POST", "order/customer").size();
        quick.findViewById(R.id.btn_saveCustomer).performClick();
        // waitFor polls until the request log grows or fifteen seconds pass, since saving posts in
        // the background.
        assertTrue("no customer posted", AppFlow.waitFor(() -> AppFlow.server().requests("POST", "order/customer").size() > before, 15000));
        JsonObject body = AppFlow.server().requests("POST", "order/customer").get(before).json().getAsJsonObject();
        assertEquals("Ravi Patel", body.get("customername").getAsString());
        assertEquals("ravi.patel@example.com", body.getAsJsonArray("multiplecontacts").get(0).getAsJsonObject().get("email").getAsString());
        // Two addresses are posted: the delivery one and the billing copy made by the same-address
        // box.
        assertEquals(2, body.getAsJsonArray("MultipleAddress").size());
        // The customer held by the stub server's store; its id links the local row and the order
        // screen's choice below.
        JsonObject held = AppFlow.server().store().findBy("Customers", "customername", "Ravi Patel");
        assertNotNull(held);

        // The success alert has to be dismissed before the screen moves on; pressAlertOk returns
        // the alert's text.
        assertEquals("Customer Created Successfully", CustProdFlow.pressAlertOk());
        // The local customer table holds the row under the server's id, so saving also wrote the
        // customer locally.
        assertEquals("Ravi Patel", AppFlow.value(quick, "select customername from customer where Id = ? ;", Store.str(held, "id")));
        Activity_CreateOrder order = (Activity_CreateOrder) AppFlow.next(quick, 10000);
        assertEquals("the new customer is chosen", Store.str(held, "id"), order.customerId);
    }

    /** From the create invoice screen (type "2") the new customer comes back as In_Customerid. */
    @Test
    public void customerMadeFromTheInvoiceIsChosenThere() {
        // ll_route leads from the home screen to the invoices, then to create invoice, then to
        // that screen's new customer button.
        Activity_CreateQuickCustomer quick = open("ravi.patel@example.com", R.id.ll_route, R.id.createInvoice_img, R.id.img_newCustomer);
        quick.findViewById(R.id.btn_saveCustomer).performClick();
        // Waits on the server's store rather than the request log, since the posted body is not
        // checked here.
        assertTrue("no customer held", AppFlow.waitFor(() -> AppFlow.server().store().findBy("Customers", "customername", "Ravi Patel") != null, 15000));
        String id = Store.str(AppFlow.server().store().findBy("Customers", "customername", "Ravi Patel"), "id");
        assertEquals("Customer Created Successfully", CustProdFlow.pressAlertOk());
        Activity_CreateInvoice invoice = (Activity_CreateInvoice) AppFlow.next(quick, 10000);
        assertEquals(id, invoice.customerId);
        assertEquals("Ravi Patel", invoice.customerText.getText().toString());
    }

    @Test
    public void badEmailIsRefused() {
        // The email lacks an @ sign, so the screen's check refuses it before any request is made.
        Activity_CreateQuickCustomer quick = open("ravi.patel.example.com", R.id.createOrder_img, R.id.co_newcustomer_img);
        int before = AppFlow.server().requests("POST", "order/customer").size();
        quick.findViewById(R.id.btn_saveCustomer).performClick();
        assertEquals("Please enter valid email address", AppFlow.snackbarText(quick.findViewById(R.id.btn_saveCustomer)));
        // A fixed one-second wait that never ends early, giving a late post time to show up in the
        // count below.
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/customer").size());
    }

    /**
     * The quick customer screen, reached from the home screen by the given buttons, with a name,
     * terms, one contact and a delivery address (copied to billing) typed.
     */
    private static Activity_CreateQuickCustomer open(String email, int... buttons) {
        Activity screen = AppFlow.signIn();
        for (int button : buttons) {
            screen = AppFlow.click(screen, button);
        }
        Activity_CreateQuickCustomer quick = (Activity_CreateQuickCustomer) screen;
        // Both spinners fill asynchronously; more than one entry each is awaited so the named
        // choices below exist before choose runs.
        assertTrue("the terms did not load", AppFlow.waitFor(() -> quick.netTermNames.size() > 1 && quick.customerTypeNames.size() > 1, 15000));
        AppFlow.choose(quick.customerTypeSpinner, "Individual");
        AppFlow.type(quick, R.id.et_customerName, "Ravi Patel");
        AppFlow.choose(quick.netTermsSpinner, "Net 15");
        AppFlow.type(quick, R.id.et_firstName_et, "Ravi");
        AppFlow.type(quick, R.id.et_lastName_et, "Patel");
        AppFlow.type(quick, R.id.et_jobTitle_et, "Owner");
        AppFlow.type(quick, R.id.et_phoneNumber_et, "206-555-0177");
        AppFlow.type(quick, R.id.et_primaryEmail_et, email);
        AppFlow.type(quick, R.id.et_DeliveryAddress, "77 Cedar Court");
        AppFlow.type(quick, R.id.et_DACountry, "USA");
        AppFlow.type(quick, R.id.et_DAState, "WA");
        AppFlow.type(quick, R.id.et_DACity, "Tacoma");
        AppFlow.type(quick, R.id.et_DAPincode, "98402");
        // Ticking the box copies the delivery fields to billing, which gives the billing street
        // and the two posted addresses checked above.
        quick.sameAddressCheck.performClick();
        return quick;
    }
}
