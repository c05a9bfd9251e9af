package app.invoice;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import java.io.IOException;

/**
 * Network callback for the order list; only successful bodies are parsed.
 */
public final class OrderHistoryCallback implements ob.e {
   public final Activity_InvoiceHistory activity;

   public OrderHistoryCallback(Activity_InvoiceHistory activity) {
      this.activity = activity;
   }

   @Override
   public final void a(ob.x_2 response) throws IOException {
      if (response.c()) {
         String body = response.x.d();
         System.out.println("OrderINres---" + body);
         ParseOrderListTask task = new ParseOrderListTask(body);
         this.activity.runOnUiThread(task);
      }

   }

   /**
    * Failures are ignored, so nothing is dismissed or retried.
    */
   @Override
   public final void b(IOException e) {
   }
}
