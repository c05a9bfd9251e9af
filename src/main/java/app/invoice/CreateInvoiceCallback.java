/*
 * Receives the create-invoice HTTP result on OkHttp's background thread and hands the follow-up to
 * the UI thread. A successful response's body goes to ParseCreateResponseTask, while a network
 * failure posts a task that does nothing.
 */
package app.invoice;

import com.example.arcomdriver.invoice.Activity_CreateInvoice;

import java.io.IOException;

public final class CreateInvoiceCallback implements okhttp3.Callback {
   public final Activity_CreateInvoice activity;

   public CreateInvoiceCallback(Activity_CreateInvoice activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
      // Only a 2xx response is read; any other status code posts nothing.
      if (response.isSuccessful()) {
         // string() consumes the body stream, so the text is kept once here and passed on.
         String body = response.body().string();
         System.out.println("res--" + body.toString());
         ParseCreateResponseTask task = new ParseCreateResponseTask(this, body);
         this.activity.runOnUiThread(task);
      }

   }

   @Override
   public final void onFailure(okhttp3.Call call, IOException e) {
      EmptyTask task = new EmptyTask();
      this.activity.runOnUiThread(task);
   }
}
