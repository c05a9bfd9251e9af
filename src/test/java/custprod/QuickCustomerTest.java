package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * Quick customer: one contact and a delivery address copied to billing, saved, then the new
 * customer goes on to a new order. The screen is opened as the create order screen opens it (type
 * "0").
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCustomerTest {
    @Test
    public void savesQuickCustomerAndGoesOnToTheOrder() {
        Activity_CreateQuickCustomer quick = open();
        CustProdFlow.choose(quick.customerTypeSpinner, "Individual");
        AppFlow.type(quick, R.id.et_customerName, "Ravi Patel");
        CustProdFlow.choose(quick.netTermsSpinner, "Net 15");
        AppFlow.type(quick, R.id.et_firstName_et, "Ravi");
        AppFlow.type(quick, R.id.et_lastName_et, "Patel");
        AppFlow.type(quick, R.id.et_jobTitle_et, "Owner");
        AppFlow.type(quick, R.id.et_phoneNumber_et, "206-555-0177");
        AppFlow.type(quick, R.id.et_primaryEmail_et, "ravi.patel@example.com");
        AppFlow.type(quick, R.id.et_DeliveryAddress, "77 Cedar Court");
        AppFlow.type(quick, R.id.et_DACountry, "USA");
        AppFlow.type(quick, R.id.et_DAState, "WA");
        AppFlow.type(quick, R.id.et_DACity, "Tacoma");
        AppFlow.type(quick, R.id.et_DAPincode, "98402");
        quick.sameAddressCheck.performClick();
        assertEquals("77 Cedar Court", quick.billAddressEt.getText().toString());

        int before = AppFlow.server().requests("POST", "order/customer").size();
        quick.findViewById(R.id.btn_saveCustomer).performClick();
        assertTrue("no customer posted", AppFlow.waitFor(() -> AppFlow.server().requests("POST", "order/customer").size() > before, 15000));
        JsonObject body = AppFlow.server().requests("POST", "order/customer").get(before).json().getAsJsonObject();
        assertEquals("Ravi Patel", body.get("customername").getAsString());
        assertEquals("ravi.patel@example.com", body.getAsJsonArray("multiplecontacts").get(0).getAsJsonObject().get("email").getAsString());
        assertEquals(2, body.getAsJsonArray("MultipleAddress").size());
        JsonObject held = AppFlow.server().store().findBy("Customers", "customername", "Ravi Patel");
        assertNotNull(held);

        assertEquals("Customer Created Successfully", CustProdFlow.pressAlertOk());
        assertEquals("Ravi Patel", CustProdFlow.value(quick, "select customername from customer where Id = ? ;", Store.str(held, "id")));
        Activity next = AppFlow.next(quick, 10000);
        assertTrue(next instanceof Activity_CreateOrder);
    }

    @Test
    public void badEmailIsRefused() {
        Activity_CreateQuickCustomer quick = open();
        CustProdFlow.choose(quick.customerTypeSpinner, "Individual");
        AppFlow.type(quick, R.id.et_customerName, "Ravi Patel");
        CustProdFlow.choose(quick.netTermsSpinner, "Net 15");
        AppFlow.type(quick, R.id.et_firstName_et, "Ravi");
        AppFlow.type(quick, R.id.et_lastName_et, "Patel");
        AppFlow.type(quick, R.id.et_jobTitle_et, "Owner");
        AppFlow.type(quick, R.id.et_phoneNumber_et, "206-555-0177");
        AppFlow.type(quick, R.id.et_primaryEmail_et, "ravi.patel.example.com");
        int before = AppFlow.server().requests("POST", "order/customer").size();
        quick.findViewById(R.id.btn_saveCustomer).performClick();
        assertEquals("Please enter valid email address", CustProdFlow.snackbarText(quick.findViewById(R.id.btn_saveCustomer)));
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/customer").size());
    }

    private static Activity_CreateQuickCustomer open() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Intent intent = new Intent(home, Activity_CreateQuickCustomer.class).putExtra("CusID", "0");
        Activity_CreateQuickCustomer quick = (Activity_CreateQuickCustomer) AppFlow.start(intent);
        assertTrue("the terms did not load", AppFlow.waitFor(() -> quick.netTermNames.size() > 1 && quick.customerTypeNames.size() > 1, 15000));
        return quick;
    }
}
