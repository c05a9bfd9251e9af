/*
 * Robolectric tests of the create-customer screen against the test server. The save test fills the
 * form and its contact and address dialogs, then checks the posted JSON, the customer stored on
 * the server, the success alert, and that the follow-up sync writes the customer into SQLite. The
 * refusal test checks that a save with no name shows a snackbar and posts nothing.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/** Create customer: type, name, status, a primary contact and primary billing and delivery addresses, saved. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCreateTest {
    @Test
    public void savesCustomerTypedIntoTheForm() {
        Activity_CustomerHistory list = CustProdFlow.customers();
        // createOrder_img on the customer list opens the create screen.
        Activity_CreateMasterCustomer create = (Activity_CreateMasterCustomer) AppFlow.click(list, R.id.createOrder_img);
        AppFlow.choose(create.customerTypeSpinner, "Business");
        AppFlow.type(create, R.id.et_customerName, "Pier Nine Deli");
        AppFlow.type(create, R.id.et_website, "piernine.example");
        AppFlow.choose(create.statusSpinner, "Active");

        create.findViewById(R.id.btn_addContacts).performClick();
        Dialog contact = AppFlow.dialogWith(R.id.btn_ContactSave_);
        // The primary box is ticked before the fields are filled, since fillContact leaves it
        // alone.
        contact.findViewById(R.id.pr_check).performClick();
        CustProdFlow.fillContact(contact);
        contact.findViewById(R.id.btn_ContactSave_).performClick();
        // The contact dialog's save must add exactly one contact to the form.
        assertEquals(1, create.contacts.size());

        CustProdFlow.addAddress(create, "Billing Address", true, "9 Pier Road");
        CustProdFlow.addAddress(create, "Delivery Address", true, "11 Dock Street");
        assertEquals(2, create.addresses.size());

        // Counting customer posts first lets the test pick out its own post even when earlier ones
        // are logged.
        int before = AppFlow.server().requests("POST", "order/customer").size();
        create.findViewById(R.id.btn_saveCustomer).performClick();
        assertTrue("no customer posted", AppFlow.waitFor(() -> AppFlow.server().requests("POST", "order/customer").size() > before, 15000));
        // Index before is the first post made after the click.
        JsonObject body = AppFlow.server().requests("POST", "order/customer").get(before).json().getAsJsonObject();
        assertEquals("Pier Nine Deli", body.get("customername").getAsString());
        // The id the posted body must carry for the Business type chosen above.
        assertEquals("0c000000-0000-4000-8000-000000000001", body.get("customertypeid").getAsString());
        assertEquals("lena@piernine.example", body.getAsJsonArray("multiplecontacts").get(0).getAsJsonObject().get("email").getAsString());
        // Both addresses travel in one array whose key is capitalised unlike the other keys.
        assertEquals(2, body.getAsJsonArray("MultipleAddress").size());

        // The record in the server's store supplies the id and customer number that the SQLite
        // checks below use.
        JsonObject held = AppFlow.server().store().findBy("Customers", "customername", "Pier Nine Deli");
        assertNotNull("the service holds the customer", held);
        // The alert is read only after the post and the stored record are confirmed.
        assertEquals("Customer Created Successfully", CustProdFlow.pressAlertOk());
        Activity next = AppFlow.next(create, 10000);
        assertTrue(next instanceof Activity_CustomerHistory);
        // After OK the customer list opens, and its sync must bring the record in, with the
        // server's customer number expected under the server's id.
        assertTrue("the sync did not bring the customer in", AppFlow.waitForValue(next, Store.str(held, "customernumber"),
                "select customernumber from customer where Id = ? ;", Store.str(held, "id")));
        assertEquals("Pier Nine Deli", AppFlow.value(next, "select customername from customer where Id = ? ;", Store.str(held, "id")));
    }

    @Test
    public void customerWithoutNameIsRefused() {
        Activity_CustomerHistory list = CustProdFlow.customers();
        Activity_CreateMasterCustomer create = (Activity_CreateMasterCustomer) AppFlow.click(list, R.id.createOrder_img);
        AppFlow.choose(create.customerTypeSpinner, "Business");
        int before = AppFlow.server().requests("POST", "order/customer").size();
        create.findViewById(R.id.btn_saveCustomer).performClick();
        // The snackbar is looked up from the save button's view.
        assertEquals("Enter the Customer Name!", AppFlow.snackbarText(create.findViewById(R.id.btn_saveCustomer)));
        // A one-second pause gives a late post time to appear before the count is compared.
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/customer").size());
        assertTrue("the create screen stays", !create.isFinishing());
    }
}
