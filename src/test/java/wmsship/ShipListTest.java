package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;
import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.signin.BaseActivity;
import testsupport.AppFlow;

/** Shipments: a packed package of a sales order is shipped with a ship method. */
@RunWith(RobolectricTestRunner.class)
public class ShipListTest {
    /** A package of SO-1001's orange juice, packed and not shipped, held by the service before the screen opens. */
    static final String PACKAGE = "5e000000-0000-4000-8000-0000000000f1";

    static CreateShipList openCreate(Activity_ShipList list) {
        BaseActivity.addButton.performClick();
        CreateShipList create = (CreateShipList) AppFlow.next(list, 10000);
        assertTrue("the form did not load", AppFlow.waitFor(() -> !create.warehouseId.isEmpty() && create.shipMethodList.size() > 1
                && create.pickListLabel.getText().length() > 0, 20000));
        AppFlow.select(create.assigneeSpinner, 1);
        return create;
    }

    @Test
    public void shipsAPackedPackage() {
        if (AppFlow.server().store().find("Packages", PACKAGE) == null) {
            AppFlow.server().store().insert("Packages", JsonParser.parseString("{\"id\":\"" + PACKAGE + "\",\"packagenumber\":\"PKG-0900\","
                    + "\"packdate\":\"2024-05-04T00:00:00.000Z\",\"packagestatus\":\"4d000000-0000-4000-8000-000000000001\","
                    + "\"customerid\":\"c0000000-0000-4000-8000-000000000001\",\"packerid\":\"0a000000-0000-4000-8000-000000000001\","
                    + "\"warehouseid\":\"e0000000-0000-4000-8000-000000000001\",\"packageproduct\":[{\"productid\":\"d0000000-0000-4000-8000-000000000002\","
                    + "\"orderproductid\":\"0e000000-0000-4000-8000-000000000003\",\"packedquantity\":2,\"ordernumber\":\"SO-1001\"}]}").getAsJsonObject());
        }
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_ShipList list = (Activity_ShipList) WmsShipFlow.open(home, "Ship");
        assertTrue(AppFlow.waitFor(() -> list.allShipments.size() >= 2, 15000));
        CreateShipList create = openCreate(list);

        create.packageLabel.performClick();
        Dialog add = AppFlow.dialogWith(R.id.MsalesOrder);
        assertTrue(AppFlow.waitFor(() -> create.salesOrders.stream().anyMatch(o -> o.name.equals("SO-1001")), 15000));
        add.findViewById(R.id.MsalesOrder).performClick();
        Dialog orders = AppFlow.dialogWith(R.id.listView_of_searchableSpinner);
        AppFlow.pick((ListView) orders.findViewById(R.id.listView_of_searchableSpinner), "SO-1001");
        add.findViewById(R.id.search).performClick();
        assertTrue(AppFlow.waitFor(() -> create.selectedPackages.stream().anyMatch(p -> PACKAGE.equals(p.first))
                && create.packageListAdapter != null, 15000));
        add.findViewById(R.id.chkAllSelected).performClick();
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(create.packagesToShip.stream().anyMatch(p -> PACKAGE.equals(p.first)));

        create.saveButton.performClick();
        assertTrue("no shipment posted", AppFlow.requests("POST", "order/ship/postshipmentdata", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/ship/postshipmentdata").get(0).json().getAsJsonObject();
        assertEquals("e0000000-0000-4000-8000-000000000001", body.get("warehouseid").getAsString());
        assertEquals(create.shipMethodIds.get(1), body.get("shipmethod").getAsString());
        assertTrue(body.getAsJsonArray("packageshipment").toString().contains(PACKAGE));
        String number = create.pickListLabel.getText().toString();
        JsonObject held = AppFlow.server().store().findBy("Shipments", "shipmentnumber", number);
        assertNotNull("the service holds the shipment", held);
        assertEquals(held.get("id").getAsString(), AppFlow.server().store().find("Packages", PACKAGE).get("shipmentid").getAsString());

        Activity back = AppFlow.next(create, 10000);
        assertTrue(back instanceof Activity_ShipList);
        assertTrue("the new shipment is listed", AppFlow.waitFor(() -> ((Activity_ShipList) back).allShipments.stream()
                .anyMatch(s -> number.equals(s.shipmentNumber)), 15000));
    }

    @Test
    public void shippingWithoutAPackageIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_ShipList list = (Activity_ShipList) WmsShipFlow.open(home, "Ship");
        CreateShipList create = openCreate(list);
        int before = AppFlow.server().requests("POST", "order/ship/postshipmentdata").size();
        create.saveButton.performClick();
        assertEquals("Package Required!", ShadowToast.getTextOfLatestToast());
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/ship/postshipmentdata").size());
    }
}
