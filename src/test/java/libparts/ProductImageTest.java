/*
 * Checks that the product list replaces each row's placeholder with the product's picture from the
 * tenant's file storage. The test signs in, reaches the products screen through the home bar, and
 * waits for the first row's image to become a 96-pixel bitmap. It then checks that a successful
 * GET under the storage path was made. The width helper turns any drawable into a comparable
 * number.
 */
package libparts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.products.Activity_ProductHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/** The product list shows each product's picture, loaded from the tenant's file storage. */
@RunWith(RobolectricTestRunner.class)
public class ProductImageTest {
    /**
     * The prefix is lowercase and is compared with each lowercased route, so the match ignores
     * case in the route.
     */
    private static final String STORAGE = "applicationdata/harborfoods/arcom/storage/files/products/";

    @Test
    public void productListShowsThePictureFromStorage() {
        Activity_OrdersHistory home = AppFlow.signIn();
        // The same bar id is tapped twice: from home to customers, then from customers to
        // products.
        Activity customers = AppFlow.click(home, R.id.ll_home);
        Activity_ProductHistory products = (Activity_ProductHistory) AppFlow.click(customers, R.id.ll_home);
        assertTrue("the products are listed", AppFlow.waitFor(() -> products.productList.getChildCount() > 0, 30000));

        ImageView image = products.productList.getChildAt(0).findViewById(R.id.pdl_image);
        // The placeholder is 24 px wide; the stand-in's product pictures are 96 px.
        assertTrue("the picture replaces the placeholder", AppFlow.waitFor(() -> width(image.getDrawable()) == 96, 30000));
        // At least one GET under the product storage path must have answered 200.
        assertTrue("it came from the product files in storage", AppFlow.server().requests().stream()
                .anyMatch(r -> r.method.equals("GET") && r.route.toLowerCase().startsWith(STORAGE) && r.status == 200));
    }

    private static int width(Drawable drawable) {
        // A non-bitmap drawable, or a bitmap drawable with no bitmap, gives −1, which never equals
        // 96.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }
}
