/*
 * Tests the customer list's row menu against the stub server. Add Note types text into the note
 * dialog and must post an event log carrying that text and the customer's id, then show a toast.
 * Edit opens Bayside on the edit screen, renames it, adds a non-primary delivery address and
 * saves. The posted body, the store and the reloaded list must all show the change.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import testsupport.AppFlow;

/** The customer list's row menu: Add Note posts a note of that customer; Edit opens the edit screen, whose update is posted. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRowMenuTest {
    @Test
    public void addsANote() {
        Activity_CustomerHistory list = CustProdFlow.customers();
        CustProdFlow.rowMenu(list, CustProdFlow.GREEN_LEAF, "Add Note");
        Dialog note = AppFlow.dialogWith(R.id.edit_notequery_des);
        CustProdFlow.type(note, R.id.edit_notequery_des, "Call before the delivery");
        // Posts are counted first so that get(before) reads the note this click sends.
        int before = AppFlow.server().requests("POST", "identity/eventlogs").size();
        note.findViewById(R.id.btn_Add).performClick();

        // AppFlow.requests is asserted true for before + 1 posts to the event log path.
        assertTrue("no note posted", AppFlow.requests("POST", "identity/eventlogs", before + 1));
        JsonObject body = AppFlow.server().requests("POST", "identity/eventlogs").get(before).json().getAsJsonObject();
        assertEquals("Call before the delivery", body.get("data").getAsString());
        // The note is tied to the customer through aggregateId, which must equal the row's
        // customer id.
        assertEquals(CustProdFlow.GREEN_LEAF, body.get("aggregateId").getAsString());
        // The toast comes after the post completes, so it is waited for rather than read at once.
        assertTrue("the note is told saved", AppFlow.waitFor(() -> "Notes has been added Successfully".equals(ShadowToast.getTextOfLatestToast()), 20000));
    }

    /** Renamed, given a delivery address that is not primary, and updated; the list shows the new name. */
    @Test
    public void editsACustomer() {
        Activity_CustomerHistory list = CustProdFlow.customers();
        CustProdFlow.rowMenu(list, CustProdFlow.BAYSIDE, "Edit");
        Activity_UpdateMasterCustomer edit = (Activity_UpdateMasterCustomer) AppFlow.next(list, 10000);
        // The address count is taken from the store by customerid, since the form must show every
        // address held for Bayside.
        int addresses = AppFlow.server().store().where("Addresses", a -> CustProdFlow.BAYSIDE.equals(Store.str(a, "customerid"))).size();
        // The form fills asynchronously; the wait needs the name, the full address list and at
        // least one contact before editing begins.
        assertTrue("the record did not fill the form", AppFlow.waitFor(() -> "Bayside Market".contentEquals(edit.customerNameEdit.getText())
                && edit.addressList.size() == addresses && !edit.contacts.isEmpty(), 20000));
        AppFlow.type(edit, R.id.et_customerName, "Bayside Market & Deli");
        CustProdFlow.addAddress(edit, "Delivery Address", false, "5 Pier Road");

        int before = AppFlow.server().requests("POST", "order/customer").size();
        edit.findViewById(R.id.btn_saveCustomer).performClick();
        assertTrue("no update posted", AppFlow.requests("POST", "order/customer", before + 1));
        JsonObject body = AppFlow.server().requests("POST", "order/customer").get(before).json().getAsJsonObject();
        assertEquals(CustProdFlow.BAYSIDE, body.get("id").getAsString());
        // The update carries every address: the held ones plus the one just added.
        assertEquals(addresses + 1, body.getAsJsonArray("MultipleAddress").size());
        // The stub store applies the post, so the new name is already held there before the alert
        // is dismissed.
        assertEquals("Bayside Market & Deli", Store.str(AppFlow.server().store().find("Customers", CustProdFlow.BAYSIDE), "customername"));

        // pressAlertOk returns the alert's message, which is checked as it is dismissed.
        assertEquals("Customer Updated Successfully", CustProdFlow.pressAlertOk());
        Activity next = AppFlow.next(edit, 10000);
        assertTrue(next instanceof Activity_CustomerHistory);
        Activity_CustomerHistory shown = (Activity_CustomerHistory) next;
        // The list that follows the edit must reload and show the new name, which can take a
        // while, hence the long wait.
        assertTrue("the list does not show the new name", AppFlow.waitFor(() ->
                shown.allCustomers.stream().anyMatch(c -> "Bayside Market & Deli".equals(c.name)), 20000));
    }
}
