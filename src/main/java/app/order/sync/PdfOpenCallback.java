/*
 * When the PDF is ready, opens the PDFView screen from the order details screen, passing the
 * file's URI string under "pdfUri" together with "Order_flag" "1". On error it only logs the
 * exception.
 */
package app.order.sync;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import pdf.OnPdfReady;
import util.LogUtil;

import com.example.arcomdriver.PDFView;
import com.example.arcomdriver.order.ActivityOrdersDetails;

import java.io.File;

public final class PdfOpenCallback implements OnPdfReady {
  public final ActivityOrdersDetails details;

  public final File file;

  public PdfOpenCallback(ActivityOrdersDetails details, File file) {
	this.details = details;
	this.file = file;
  }

  @Override
  public final void onPdfReady() {
	// Uri.fromFile builds a file-scheme URI from the file's path.
	Uri fileUri = Uri.fromFile(file);
	Bundle bundle = LogUtil.bundleOf("Order_flag", "1");
	bundle.putString("pdfUri", String.valueOf(fileUri));
	ActivityOrdersDetails activity = this.details;
	Intent pdfIntent = new Intent(activity, PDFView.class);
	pdfIntent.putExtras(bundle);
	activity.startActivity(pdfIntent);
  }

  @Override
  public final void onError(Exception exception) {
	exception.printStackTrace();
  }
}
