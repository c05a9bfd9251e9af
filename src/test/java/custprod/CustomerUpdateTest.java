/*
 * Drives the customer edit screen through Robolectric and checks what it posts to the stub service
 * and what ends up in the local database. openJordan walks from the customer list to the edit form
 * and waits until the form matches the stub store's record of the CustProdFlow.JORDAN customer;
 * each test starts from there. The tests compare request counts taken before and after a click, so
 * that they look only at requests the click caused.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.ActivityCustomerDetails;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/** Edit customer: opened from the customer's details, renamed, given a primary billing address, saved. */
@RunWith(RobolectricTestRunner.class)
public class CustomerUpdateTest {
    @Test
    public void savesChangedCustomer() {
        // Waits until the form is loaded, so the name typed next is not overwritten when the
        // record arrives.
        Activity_UpdateMasterCustomer edit = openJordan();
        AppFlow.type(edit, R.id.et_customerName, "Jordan Lee Catering");
        AppFlow.choose(edit.customerTypeSpinner, "Individual");
        // Taken before the address is added, so the increase can be checked in the form and in the
        // posted body.
        int addresses = edit.addressList.size();

        CustProdFlow.addAddress(edit, "Billing Address", true, "20 Alder Lane");
        assertEquals(addresses + 1, edit.addressList.size());

        // The number of earlier posts is also the index of the first post made after the click,
        // which is read at that index below.
        int before = AppFlow.server().requests("POST", "order/customer").size();
        edit.findViewById(R.id.btn_saveCustomer).performClick();
        // The save posts asynchronously, so the test polls for up to 15 s instead of checking at
        // once.
        assertTrue("no update posted", AppFlow.waitFor(() -> AppFlow.server().requests("POST", "order/customer").size() > before, 15000));
        JsonObject body = AppFlow.server().requests("POST", "order/customer").get(before).json().getAsJsonObject();
        assertEquals(CustProdFlow.JORDAN, body.get("id").getAsString());
        assertEquals("Jordan Lee Catering", body.get("customername").getAsString());
        // The posted body carries every address of the form, the old ones and the new one, not
        // just the added address.
        assertEquals(addresses + 1, body.getAsJsonArray("MultipleAddress").size());
        // Reads the stub service's own store, which shows the service applied the update and not
        // only received it.
        assertEquals("Jordan Lee Catering", Store.str(AppFlow.server().store().find("Customers", CustProdFlow.JORDAN), "customername"));

        assertEquals("Customer Updated Successfully", CustProdFlow.pressAlertOk());
        Activity next = AppFlow.next(edit, 10000);
        assertTrue(next instanceof Activity_CustomerHistory);
        // The change reaches the local database only through the sync, so the test polls the local
        // table for the new name.
        assertTrue("the sync did not bring the change in", AppFlow.waitForValue(next, "Jordan Lee Catering",
                "select customername from customer where Id = ? ;", CustProdFlow.JORDAN));
    }

    @Test
    public void customerWithoutNameIsRefused() {
        Activity_UpdateMasterCustomer edit = openJordan();
        // Spaces only, so the check must trim the name and not just look for empty text.
        AppFlow.type(edit, R.id.et_customerName, "   ");
        AppFlow.choose(edit.customerTypeSpinner, "Individual");
        int before = AppFlow.server().requests("POST", "order/customer").size();
        edit.findViewById(R.id.btn_saveCustomer).performClick();
        assertEquals("Enter the Customer Name!", AppFlow.snackbarText(edit.findViewById(R.id.btn_saveCustomer)));
        // The condition is always false, so this only lets a full second pass, giving any late
        // post the chance to show up before the count is compared.
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/customer").size());
    }

    /** The industry spinner keeps "Select Industry" first, and the chosen name's position gives its own id. */
    @Test
    public void industryIdFollowsItsName() {
        Activity_UpdateMasterCustomer edit = openJordan();
        AppFlow.choose(edit.industrySpinner, "Not Assigned");
        // The placeholder stays at position 0, so industryIds is indexed by spinner position and
        // has an entry for the placeholder as well.
        assertEquals("Select Industry", edit.industrySpinner.getItemAtPosition(0));
        assertEquals("46000000-0000-4000-8000-000000000004", edit.industryIds.get(edit.industrySpinner.getSelectedItemPosition()));
    }

    /**
     * The customer list, Jordan Lee's row, its details, then the edit button; waits for the record
     * (as the service holds it now) to fill the form.
     */
    private static Activity_UpdateMasterCustomer openJordan() {
        Activity_CustomerHistory list = CustProdFlow.customers();
        // Stays -1 unless the customer is in allCustomers; its position there is the row position
        // tapped below.
        int jordan = -1;
        for (int i = 0; i < list.allCustomers.size(); i++) {
            if (list.allCustomers.get(i).id.equals(CustProdFlow.JORDAN)) {
                jordan = i;
            }
        }
        // The tap goes on the row's CsvNum_tv view, which opens the customer's details.
        AppFlow.tapRow(list.customerList, jordan).findViewById(R.id.CsvNum_tv).performClick();
        ActivityCustomerDetails details = (ActivityCustomerDetails) AppFlow.next(list, 10000);
        Activity_UpdateMasterCustomer edit = (Activity_UpdateMasterCustomer) AppFlow.click(details, R.id.Od_edit_ic);
        // The expected name and contact and address counts are read from the stub store now, so
        // the wait below compares the form with the record as the service holds it at this point.
        Store store = AppFlow.server().store();
        String name = Store.str(store.find("Customers", CustProdFlow.JORDAN), "customername");
        int contacts = store.where("Contacts", c -> CustProdFlow.JORDAN.equals(Store.str(c, "customerid"))).size();
        int addresses = store.where("Addresses", a -> CustProdFlow.JORDAN.equals(Store.str(a, "customerid"))).size();
        // The form fills asynchronously; name, contacts and addresses are all checked because they
        // can arrive at different times.
        assertTrue("the record did not fill the form", AppFlow.waitFor(() -> name.contentEquals(edit.customerNameEdit.getText())
                && edit.contacts.size() == contacts && edit.addressList.size() == addresses, 20000));
        return edit;
    }
}
