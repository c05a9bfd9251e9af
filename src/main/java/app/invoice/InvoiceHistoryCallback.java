/*
 * Handles the invoice-detail HTTP response for the history screen. Its work runs on OkHttp's
 * background thread and is handed to the UI thread in two steps. First ClearListTask hides
 * progress and empties the list, then StatusDescSortListener receives every field read from the
 * JSON. A network failure instead posts a task that only hides progress.
 */
package app.invoice;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceHistoryCallback implements okhttp3.Callback {
   public final Activity_InvoiceHistory activity;

   public InvoiceHistoryCallback(Activity_InvoiceHistory activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
      if (response.isSuccessful()) {
         String body = response.body().string();
         // Posted before parsing starts, so the list is cleared on the UI thread before the
         // details task that follows it in the queue.
         ClearListTask clearTask = new ClearListTask(this);
         this.activity.runOnUiThread(clearTask);

         try {
            JSONObject json = new JSONObject(body);
            String orderNumber = json.getString("ordernumber");
            String invoiceDate = json.getString("invoicedate");
            String totalAmount = json.getString("totalamount");
            String totalLineItemAmount = json.getString("totallineitemamount");
            String discountPercentage = json.getString("discountpercentage");
            String discountAmount = json.getString("discountamount");
            String freightAmount = json.getString("freightamount");
            String totalTaxBase = json.getString("totaltaxbase");
            String totalTax = json.getString("totaltax");
            String paymentType = json.getString("paymenttype");
            String salesRep = json.getString("salesrep");
            String presaleOrderNumber = json.getString("presaleordernumber");
            String termsConditions = json.getString("termsconditions");
            String referenceOrder = json.getString("referenceorder");
            // The response can hold JSON null here, which getString returns as the text "null".
            // That text is replaced by "0", so null becomes "0" while "12.5" is kept as is. Only
            // these two amounts get this treatment; the other fields pass through unchanged.
            String deductionAmount;
            if (!json.getString("deductionamount").equals("null")) {
               deductionAmount = json.getString("deductionamount");
            } else {
               deductionAmount = "0";
            }

            String additionalAmount;
            if (!json.getString("additionalamount").equals("null")) {
               additionalAmount = json.getString("additionalamount");
            } else {
               additionalAmount = "0";
            }

            String billAddress = json.getString("billaddress");
            String shipAddress = json.getString("shipaddress");
            // Line items stay a raw JSONArray; the details task reads them.
            JSONArray products = json.getJSONArray("invoiceproduct");
            StatusDescSortListener detailsTask = new StatusDescSortListener(this, invoiceDate, billAddress, shipAddress, products, totalAmount, orderNumber, presaleOrderNumber, paymentType, salesRep, referenceOrder, totalLineItemAmount, discountAmount, deductionAmount, additionalAmount, discountPercentage, freightAmount, totalTaxBase, totalTax, termsConditions);
            this.activity.runOnUiThread(detailsTask);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public final void onFailure(okhttp3.Call call, IOException e) {
      // Hides the progress indicator so the screen does not stay blocked after a network error.
      ProductAdapter task = new ProductAdapter();
      this.activity.runOnUiThread(task);
   }
}
