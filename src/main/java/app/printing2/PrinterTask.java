/*
 * Prints receipt copies on a ReceiptPrinter while a progress dialog is shown. context and copies
 * must be set before execute, since onPreExecute builds the dialog from them, and doInBackground
 * then makes the first connection. Broadcasts reaching printFinishedReceiver either change the
 * dialog message or end a copy. Ending a copy either reconnects for the next one or sends a
 * "PRINTERFINISHED" local broadcast and unregisters the receiver. Cancelling the dialog asks for
 * confirmation and, if confirmed, ends the job the same way.
 */
package app.printing2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.bmobile.order.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.printing.ReceiptPrinter;
import app.ui.DismissListener;
import app.ui.MessageHelper;
import app.ui.NegativeClickListener;
import app.ui.PositiveClickListener;

public final class PrinterTask extends AsyncTask {
    public Context context;
    public ReceiptPrinter printer;
    public ProgressDialog progressDialog;
    public int printedCount;
    public final BroadcastReceiver printFinishedReceiver;
    /**
     * copies defaults to 1. It counts the copies still to print and drops to 0 whenever the dialog
     * is dismissed or the job stops.
     */
    public int copies;

    public PrinterTask() {
        super();
        this.copies = 1;
        this.printFinishedReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent i) {
                // An intent with CHANGEMESSAGE true only replaces the dialog text with NEWMESSAGE
                // and leaves the job running.
                if (i.getBooleanExtra("CHANGEMESSAGE", false)) {
                    final String stringExtra = i.getStringExtra("NEWMESSAGE");
                    PrinterTask.this.progressDialog.setMessage((CharSequence)stringExtra);
                }
                else {
                    final Intent intent = new Intent("PRINTERFINISHED");
                    if (i.getBooleanExtra("ERROR", false)) {
                        // The error text is forwarded under the key "ERRORMESAGE", exactly as
                        // written here, together with PRINTERROR true.
                        intent.putExtra("ERRORMESAGE", i.getStringExtra("MESSAGE"));
                        intent.putExtra("PRINTERROR", true);
                    }
                    // An error on the incoming broadcast ends the job instead of printing another
                    // copy.
                    if (!i.getBooleanExtra("ERROR", false) && PrinterTask.this.copies > 1) {
                        // With copies 3, the first end publishes 1 and leaves 2 to print, and the
                        // second publishes 2 and leaves 1. The third, seeing copies 1, ends the
                        // job.
                        PrinterTask.publish(PrinterTask.this, new Integer[] { ++PrinterTask.this.printedCount });
                        --PrinterTask.this.copies;
                        try {
                            PrinterTask.this.printer.connect(PrinterTask.this.printer.device, PrinterTask.this.printer.paperWidth);
                            // Returning here keeps the receiver registered and the dialog open for
                            // the next copy's finish broadcast. If connect throws, control falls
                            // through and the job finishes with an error.
                            return;
                        }
                        catch (Exception ex) {
                            intent.putExtra("ERRORMESAGE", ex.getMessage());
                            intent.putExtra("PRINTERROR", true);
                        }
                    }
                    // Ending the job dismisses the dialog, which also zeroes copies. It then tells
                    // listeners and stops receiving further broadcasts.
                    PrinterTask.this.dismissDialog();
                    LocalBroadcastManager.getInstance(PrinterTask.this.context).sendBroadcast(intent);
                    LocalBroadcastManager.getInstance(PrinterTask.this.context).unregisterReceiver(PrinterTask.this.printFinishedReceiver);
                }
            }
        };
        this.printedCount = 0;
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        // The first argument must be a ReceiptPrinter array. Its first element becomes the printer
        // the receiver reconnects to.
        final ReceiptPrinter receiptPrinter = ((ReceiptPrinter[])array)[0];
        this.printer = receiptPrinter;
        this.printedCount = 0;
        Boolean result;
        try {
            receiptPrinter.connect(receiptPrinter.device, receiptPrinter.paperWidth);
            result = Boolean.TRUE;
        }
        catch (Exception ex) {
            // A failed first connection ends the job at once: the dialog is closed, copies is
            // zeroed, and "PRINTERFINISHED" is sent. Here the exception text goes under MESSAGE,
            // not the ERRORMESAGE key used by the receiver.
            this.dismissDialog();
            this.copies = 0;
            final Intent intent = new Intent("PRINTERFINISHED");
            intent.putExtra("PRINTERROR", true);
            intent.putExtra("MESSAGE", ex.getMessage());
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
            result = Boolean.FALSE;
        }
        return result;
    }

    // Lets the broadcast receiver report progress for the next copy.
    public static void publish(PrinterTask printerTask, final Object[] progresses) {
        printerTask.publishProgress(progresses);
    }

    @Override
    public final void onProgressUpdate(final Object[] array) {
        final Integer[] array2 = (Integer[])array;
        // Progress is ignored once the dialog is gone or if it was never created.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.setProgress(array2[0]);
        }
    }

    public final void dismissDialog() {
        // Zeroing copies first means a later end broadcast cannot start another copy. Any
        // exception from dismiss is swallowed.
        this.copies = 0;
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            }
            catch (Exception ex) {}
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
    }

    @Override
    public final void onPreExecute() {
        (this.progressDialog = new ProgressDialog(this.context)).setMessage((CharSequence)this.context.getString(R.string.ConnectingtoPrinter));
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar from 0 to copies, used only for more
        // than one copy. A single copy gets style 0, the spinner.
        this.progressDialog.setProgressStyle((this.copies > 1) ? 1 : 0);
        if (this.copies > 1) {
            this.progressDialog.setProgress(0);
            this.progressDialog.setMax(this.copies);
        }
        this.progressDialog.setCancelable(true);
        this.progressDialog.setOnCancelListener((DialogInterface.OnCancelListener)new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(final DialogInterface dialogInterface) {
                Context context = PrinterTask.this.context;
                try {
                    final AlertDialog create = new AlertDialog.Builder(context).create();
                    create.setTitle((CharSequence)"Printer Interuptions");
                    create.setMessage((CharSequence)"Are you sure you wish to stop Printing?");
                    create.setCancelable(false);
                    // Button -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
                    create.setButton(-1, (CharSequence)"Yes", (DialogInterface.OnClickListener)new PositiveClickListener());
                    create.setButton(-2, (CharSequence)"No", (DialogInterface.OnClickListener)new NegativeClickListener());
                    create.setOnDismissListener((DialogInterface.OnDismissListener)new DismissListener());
                    create.show();
                    // Looper.loop runs a nested message loop on this thread. The code below only
                    // runs once that loop ends, and MessageHelper.confirmed is read after that.
                    Looper.loop();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                // If confirmed, the job ends with a plain "PRINTERFINISHED" carrying no error
                // extras. Otherwise the progress dialog, closed by the cancel, is shown again.
                if (MessageHelper.confirmed) {
                    PrinterTask.this.copies = 0;
                    final Intent intent = new Intent("PRINTERFINISHED");
                    LocalBroadcastManager.getInstance(PrinterTask.this.context).sendBroadcast(intent);
                    LocalBroadcastManager.getInstance(PrinterTask.this.context).unregisterReceiver(PrinterTask.this.printFinishedReceiver);
                    PrinterTask.this.dismissDialog();
                }
                else {
                    PrinterTask.this.progressDialog.show();
                }
            }
        });
        this.progressDialog.show();
    }
}
