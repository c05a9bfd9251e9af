/*
 * Tests the edit-product screen reached in two ways. From the list row's menu, the water gets
 * price 13.25 and a new description and is saved. The price must then show in the posted body, in
 * the store and in the local table after the alert, and the app must return to the list. From the
 * details, an emptied price is refused before any post. Both paths pass through filled(), which
 * waits until the water's data has reached the form.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bmobile.order.R;
import com.example.arcomdriver.products.ActivityProductDetails;
import com.example.arcomdriver.products.Activity_ProductHistory;
import com.example.arcomdriver.products.Activity_UpdateProduct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/** Edit product: opened from the product list's row menu and given a new price and description, saved; opened from the details, refused without a price. */
@RunWith(RobolectricTestRunner.class)
public class ProductUpdateTest {
    @Test
    public void savesChangedProduct() {
        Activity_ProductHistory list = CustProdFlow.products();
        // Starts at -1; the loop keeps the index of the last row whose product id matches the
        // water.
        int row = -1;
        for (int i = 0; i < list.allProducts.size(); i++) {
            if (CustProdFlow.WATER.equals(list.allProducts.get(i).productId)) {
                row = i;
            }
        }
        // The row's menu icon opens a popup, from which Edit is picked.
        AppFlow.tapRow(list.productList, row).findViewById(R.id.productMenu_img).performClick();
        AppFlow.popupPick("Edit");
        Activity_UpdateProduct edit = filled((Activity_UpdateProduct) AppFlow.next(list, 10000));
        AppFlow.type(edit, R.id.et_productPrice, "13.25");
        AppFlow.type(edit, R.id.et_productDescription, "Case of 24 bottles, new price");
        // Posts are counted first so that get(before) reads the body this save sends.
        int before = AppFlow.server().requests("POST", "order/product").size();
        edit.findViewById(R.id.btn_saveProduct).performClick();
        assertTrue("no update posted", AppFlow.waitFor(() -> AppFlow.server().requests("POST", "order/product").size() > before, 15000));
        JsonObject body = AppFlow.server().requests("POST", "order/product").get(before).json().getAsJsonObject();
        assertEquals(CustProdFlow.WATER, body.get("id").getAsString());
        assertEquals("13.25", body.get("price").getAsString());
        // The stub store applies the update, so the held price is already 13.25.
        assertEquals("13.25", Store.str(AppFlow.server().store().find("Products", CustProdFlow.WATER), "price"));

        assertEquals("Product Updated Successfully", CustProdFlow.pressAlertOk());
        // After the alert the local product table must also hold the new price for the water's id.
        assertEquals("13.25", AppFlow.value(edit, "select all_product_price from all_product where all_product_id = ? ;", CustProdFlow.WATER));
        Activity next = AppFlow.next(edit, 10000);
        assertTrue(next instanceof Activity_ProductHistory);
    }

    @Test
    public void emptyPriceIsRefused() {
        Activity_UpdateProduct edit = open();
        // An empty price must block the save; the water's other fields stay as loaded.
        AppFlow.type(edit, R.id.et_productPrice, "");
        int before = AppFlow.server().requests("POST", "order/product").size();
        edit.findViewById(R.id.btn_saveProduct).performClick();
        assertEquals("Enter the Price!", AppFlow.snackbarText(edit.findViewById(R.id.btn_saveProduct)));
        // The condition never holds, so this is a one-second pause to show that no late post
        // follows.
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/product").size());
    }

    /** The product list, the water's row, its details, then the edit button. */
    private static Activity_UpdateProduct open() {
        Activity_ProductHistory list = CustProdFlow.products();
        // The search leaves the water as row 0, so the tap below opens the water's details.
        list.searchView.setQuery("spring", false);
        AppFlow.tapRow(list.productList, 0).findViewById(R.id.pdr_name_tv).performClick();
        ActivityProductDetails details = (ActivityProductDetails) AppFlow.next(list, 10000);
        return filled((Activity_UpdateProduct) AppFlow.click(details, R.id.Od_edit_ic));
    }

    /** Waits for the water to fill the form. */
    private static Activity_UpdateProduct filled(Activity_UpdateProduct edit) {
        // The form is ready once the title shows the water and both warehouse stocks have loaded;
        // 20 s covers the slower loads.
        assertTrue("the product did not fill the form", AppFlow.waitFor(() ->
                "Spring Water 24x500ml".contentEquals(edit.titleText.getText()) && edit.warehouseStocks.size() == 2, 20000));
        return edit;
    }
}
