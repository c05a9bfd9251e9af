/*
 * Parses the product list for the chosen warehouse. For each row in "data" it reads every field
 * and posts an AddProductTask, then posts AddProductDialogRunnable to show the picker. All tasks
 * go through runOnUiThread from this thread, so they queue in order and each product is added
 * before the dialog task runs. Error statuses go to ServerErrorHandler and transport failures to
 * DismissProductLoadTask.
 */
package app.inventory.adjust;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductLoadCallback implements ResponseCallback {

    public final Activity_InvAdjustmentList activity;

    public ProductLoadCallback(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The loading dialog is closed first so it does not stay up if parsing fails.
            activity.runOnUiThread(new DismissProductFailTask(this));
            final String responseBody = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("AddProducts:", responseBody, System.out);

            try {
                final JSONObject json = new JSONObject(responseBody);
                // Both lists are replaced with empty ones on this thread; the AddProductTask
                // instances queued below fill productItems later on the UI thread.
                activity.productItems = new ArrayList<>();
                activity.displayedItems = new ArrayList<>();

                // A missing "data" array throws, leaving both lists empty and no dialog posted.
                final JSONArray array = json.getJSONArray("data");

                // Each field is read with a strict getter, so one row missing any key throws; rows
                // already posted stay queued, but the dialog task is never posted.
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    String productName = item.getString("productname");
                    String productId = item.getString("productid");
                    String brandName = item.getString("brandname");
                    String typeName = item.getString("typename");
                    String productTypeId = item.getString("producttypeid");
                    String productClassId = item.getString("productclassid");
                    // productBrandId is passed along to AddProductTask.
                    String productBrandId = item.getString("productbrandid");
                    // The warehouse stock id goes into the task's stockId slot.
                    String productWarehouseStockId = item.getString("productwarehousestockid");
                    String warehouseId = item.getString("warehouseid");
                    // getInt also accepts a numeric string such as "5" and throws on text that is
                    // not a number.
                    int onHand = item.getInt("onhand");
                    String className = item.getString("classname");
                    activity.runOnUiThread(new AddProductTask(
                            this,
                            productId,
                            productName,
                            brandName,
                            typeName,
                            productTypeId,
                            productClassId,
                            productBrandId,
                            productWarehouseStockId,
                            warehouseId,
                            onHand, className
                    ));
                }
                // Posted after every product task, so it runs with productItems already filled.
                activity.runOnUiThread(new com.example.arcomdriver.InventoryWMS.InvAdjustment.AddProductDialogRunnable(this));

            } catch (JSONException e) {
                // 如果 JSON 解析失败，打印错误消息
                e.printStackTrace();
            }
        } else {
            // The raw response goes along so the handler can read its body on the UI thread.
            activity.runOnUiThread(new ServerErrorHandler(this, response));
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.runOnUiThread(new DismissProductLoadTask(this));
    }
}
