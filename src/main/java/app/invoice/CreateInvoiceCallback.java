package app.invoice;

import com.example.arcomdriver.invoice.Activity_CreateInvoice;

import java.io.IOException;

/**
 * Network callback for creating an invoice; parsing is moved to the UI thread because it writes
 * activity fields.
 */
public final class CreateInvoiceCallback implements ob.e {
   public final Activity_CreateInvoice activity;

   public CreateInvoiceCallback(Activity_CreateInvoice activity) {
      this.activity = activity;
   }

   @Override
   public final void a(ob.x_2 response) throws IOException {
      // Unsuccessful responses are ignored silently, and the progress dialog is not dismissed
      // here.
      if (response.c()) {
         String body = response.x.d();
         System.out.println("res--" + body.toString());
         ParseCreateResponseTask task = new ParseCreateResponseTask(this, body);
         this.activity.runOnUiThread(task);
      }

   }

   /**
    * On network failure only a no-op task is posted.
    */
   @Override
   public final void b(IOException e) {
      EmptyTask task = new EmptyTask();
      this.activity.runOnUiThread(task);
   }
}
