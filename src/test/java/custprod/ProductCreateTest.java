/*
 * Fills the create-product form reached from the product list and saves it to the stub server. The
 * first test types name, description, UPC and the spinner choices, then cost 6 and price 8, whose
 * margin line must read 25% with $2.00 profit. It checks the posted body, the store and the local
 * product table after the alert. The other tests check that a missing name is refused without a
 * post, and that the price calculator opens when the cost is only ".". open() waits until the
 * product type and pricing masters have loaded.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.products.Activity_CreateProduct;
import com.example.arcomdriver.products.Activity_ProductHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/** Create product: name, type, brand, vendor, cost and price with their margin, pricing method, saved. */
@RunWith(RobolectricTestRunner.class)
public class ProductCreateTest {
    @Test
    public void savesProductTypedIntoTheForm() {
        Activity_CreateProduct create = open();
        AppFlow.type(create, R.id.et_productName, "Sparkling Water 12x330ml");
        AppFlow.type(create, R.id.et_productDescription, "Case of 12 cans");
        AppFlow.type(create, R.id.et_productUpc, "012345678999");
        AppFlow.choose(create.locationSpinner, "Standard");
        AppFlow.choose(create.typeSpinner, "Harbor Select");
        AppFlow.choose(create.spinner, "Puget Springs Co.");
        AppFlow.type(create, R.id.et_vendorCost, "6");
        AppFlow.type(create, R.id.et_productPrice, "8");
        // Profit is price minus cost, 8 − 6 = 2.00, and margin is profit over price, 2 / 8 =
        // 25.00%.
        assertEquals("Margin : 25.00% | Profit : $2.00", create.marginProfitText.getText().toString());
        AppFlow.choose(create.pricingSpinner, "Fixed Price");

        int before = AppFlow.server().requests("POST", "order/product").size();
        create.findViewById(R.id.btn_saveProduct).performClick();
        assertTrue("no product posted", AppFlow.waitFor(() -> AppFlow.server().requests("POST", "order/product").size() > before, 15000));
        JsonObject body = AppFlow.server().requests("POST", "order/product").get(before).json().getAsJsonObject();
        assertEquals("Sparkling Water 12x330ml", body.get("productname").getAsString());
        // The posted type id is compared as a fixed string, not looked up in the store.
        assertEquals("49100000-0000-4000-8000-000000000001", body.get("producttypeid").getAsString());
        assertEquals("8", body.get("price").getAsString());
        // The margin is posted as text with two decimals inside the first entry of the
        // productprice array.
        assertEquals("25.00", body.getAsJsonArray("productprice").get(0).getAsJsonObject().get("margin").getAsString());
        // The store is searched by name because the new product's id is assigned on the service
        // side.
        JsonObject held = AppFlow.server().store().findBy("Products", "name", "Sparkling Water 12x330ml");
        assertNotNull("the service holds the product", held);

        assertEquals("Product Added Successfully", CustProdFlow.pressAlertOk());
        // After the alert the local table holds the product number the service assigned, looked up
        // by the service's id.
        assertEquals(Store.str(held, "productnumber"), AppFlow.value(create, "select all_product_number from all_product where all_product_id = ? ;", Store.str(held, "id")));
        Activity next = AppFlow.next(create, 10000);
        assertTrue(next instanceof Activity_ProductHistory);
    }

    @Test
    public void productWithoutNameIsRefused() {
        Activity_CreateProduct create = open();
        // Only a price is typed, so the name is the field that fails.
        AppFlow.type(create, R.id.et_productPrice, "8");
        int before = AppFlow.server().requests("POST", "order/product").size();
        create.findViewById(R.id.btn_saveProduct).performClick();
        assertEquals("Enter the Product Name!", AppFlow.snackbarText(create.findViewById(R.id.btn_saveProduct)));
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/product").size());
    }

    @Test
    public void calculatorOpensWithAPartlyTypedCost() {
        Activity_CreateProduct create = open();
        AppFlow.choose(create.locationSpinner, "Standard");
        // A lone "." is a partly typed number; the calculator must still open and show the cost as
        // ending in 0.00.
        AppFlow.type(create, R.id.et_vendorCost, ".");
        AppFlow.type(create, R.id.et_productPrice, "8");
        create.findViewById(R.id.btn_priceCalculator).performClick();
        TextView cost = AppFlow.dialogWith(R.id.vendorcost).findViewById(R.id.vendorcost);
        // endsWith allows text such as a currency sign before the amount.
        assertTrue(cost.getText().toString().endsWith("0.00"));
    }

    private static Activity_CreateProduct open() {
        Activity_ProductHistory list = CustProdFlow.products();
        Activity_CreateProduct create = (Activity_CreateProduct) AppFlow.click(list, R.id.createOrder_img);
        // Both spinners must hold more than one label before the form is used.
        assertTrue("the masters did not load", AppFlow.waitFor(() -> create.productTypeLabels.size() > 1 && create.pricingLabels.size() > 1, 15000));
        return create;
    }
}
