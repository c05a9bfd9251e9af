/*
 * Drives the customer create and edit screens through their row menus and checks which contact and
 * address end up marked primary. The first test adds one contact to a new customer and picks "Set
 * as Primary" from a row's dots menu. The second opens Bayside's edit screen, marks Tom and a
 * newly added delivery address as primary, saves, and reads the flags out of the posted JSON body.
 * All steps run against the stub server behind AppFlow.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/** The menus of the contact and address rows of the customer forms: a row set as primary. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFormRowMenuTest {
    @Test
    public void contactAddedToANewCustomerIsSetPrimaryFromItsRow() {
        Activity_CreateMasterCustomer create = (Activity_CreateMasterCustomer) AppFlow.click(CustProdFlow.customers(), R.id.createOrder_img);
        create.findViewById(R.id.btn_addContacts).performClick();
        // The contact dialog is found by its save button's id, so it must already be showing after
        // the add click.
        Dialog contact = AppFlow.dialogWith(R.id.btn_ContactSave_);
        CustProdFlow.fillContact(contact);
        contact.findViewById(R.id.btn_ContactSave_).performClick();
        // A newly saved contact starts with primary as the string "false", not a boolean, so the
        // menu's effect can be seen.
        assertEquals("false", create.contacts.get(0).primary);

        AppFlow.tapRow(create.addressRecycler, 0).findViewById(R.id.dots_img).performClick();
        AppFlow.popupPick("Set as Primary");
        assertEquals("true", create.contacts.get(0).primary);
    }

    @Test
    public void editedCustomerGetsThePrimaryContactAndAddressChosenOnTheirRows() {
        Activity_UpdateMasterCustomer edit = (Activity_UpdateMasterCustomer) AppFlow.click(
                CustProdFlow.details(CustProdFlow.customers(), CustProdFlow.BAYSIDE), R.id.Od_edit_ic);
        // The form fills asynchronously from the record, so the row taps below wait until both
        // lists hold their two entries.
        assertTrue("the record did not fill the form", AppFlow.waitFor(() -> edit.contacts.size() == 2 && edit.addressList.size() == 2, 20000));
        // With exactly two contacts, Tom's row index is 0 if the first contact is Tom and 1
        // otherwise.
        int tom = "Tom".equals(edit.contacts.get(0).firstName) ? 0 : 1;
        AppFlow.tapRow(edit.contactRecycler, tom).findViewById(R.id.dots_img).performClick();
        AppFlow.popupPick("Set as Primary");
        CustProdFlow.addAddress(edit, "Delivery Address", false, "5 Pier Road");
        // The added address is tapped at index 2: the two loaded addresses come first, so the new
        // one is the third row.
        AppFlow.tapRow(edit.addressRecycler, 2).findViewById(R.id.dots_img).performClick();
        AppFlow.popupPick("Set as Primary");

        // The count taken before saving is the index the new post gets in the request list, so
        // get(before) reads this save's body.
        int before = AppFlow.server().requests("POST", "order/customer").size();
        edit.findViewById(R.id.btn_saveCustomer).performClick();
        assertTrue("no update posted", AppFlow.waitFor(() -> AppFlow.server().requests("POST", "order/customer").size() > before, 15000));
        JsonObject body = AppFlow.server().requests("POST", "order/customer").get(before).json().getAsJsonObject();
        for (JsonElement c : body.getAsJsonArray("multiplecontacts")) {
            JsonObject sent = c.getAsJsonObject();
            // Each contact must be primary exactly when its first name is Tom; the body text is
            // the failure message.
            assertEquals(sent.toString(), "Tom".equals(sent.get("firstname").getAsString()), sent.get("primarycontact").getAsBoolean());
        }
        JsonArray addresses = body.getAsJsonArray("MultipleAddress");
        assertEquals(3, addresses.size());
        for (JsonElement a : addresses) {
            JsonObject sent = a.getAsJsonObject();
            // An address whose addresstypecode is "1" counts as delivery here; any other code is
            // expected to stay primary.
            boolean delivery = "1".equals(sent.get("addresstypecode").getAsString());
            // The expected flag is !delivery || line2 is "5 Pier Road". For example, a delivery
            // row with another line2 gives false || false = false, while a non-delivery row always
            // gives true.
            assertEquals(sent.toString(), !delivery || "5 Pier Road".equals(sent.get("line2").getAsString()), sent.get("isprimaryaddress").getAsBoolean());
        }
    }
}
