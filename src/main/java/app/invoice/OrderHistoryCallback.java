/*
 * Fetches an order-list response for the history activity on OkHttp's thread. On success it logs
 * the body and posts ParseOrderListTask with it to the UI thread.
 */
package app.invoice;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import java.io.IOException;

public final class OrderHistoryCallback implements okhttp3.Callback {
   public final Activity_InvoiceHistory activity;

   public OrderHistoryCallback(Activity_InvoiceHistory activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
      if (response.isSuccessful()) {
         String body = response.body().string();
         System.out.println("OrderINres---" + body);
         ParseOrderListTask task = new ParseOrderListTask(body);
         this.activity.runOnUiThread(task);
      }

   }

   /**
    * Network failures post nothing and leave the UI as it is.
    */
   @Override
   public final void onFailure(okhttp3.Call call, IOException e) {
   }
}
