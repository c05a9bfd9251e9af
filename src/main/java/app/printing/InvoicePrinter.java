/*
 * Lays out a one-page invoice on a receipt printer from the first entry of invoiceRecords.
 * printHeader prints a logo, the invoice numbers and the billing and shipping addresses split at
 * commas, then builds the item table columns. printContent prints one row per product JSON object,
 * a total unit count and the money summary, and printFooter prints fixed terms and notes. The
 * columns built in printHeader are shared fields read by printContent, so the header must run
 * first, as the base class's connect order does. invoiceRecords must be set and non-empty before
 * printing starts.
 */
package app.printing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bmobile.order.R;

import app.signin.InvoiceRecord;

import data.Session;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public
final
class InvoicePrinter
extends ReceiptPrinter {

    /**
     * Table columns, with offsets in printer units on a line that connect sets to 4 units wide.
     * They are assigned in printHeader and read in printContent. taxColumn is only assigned when
     * tax is enabled and stays null otherwise, and queueText drops cells whose column is null.
     */
    public Column qtyColumn;
    public Column productColumn, priceColumn, taxColumn, amountColumn;

    /**
     * Only index 0 is ever read, and an empty list makes every print method throw
     * IndexOutOfBoundsException.
     */
    public ArrayList<InvoiceRecord> invoiceRecords;




    public InvoicePrinter(Context context,int width) {
        super(context,width);
        context2 = context;
    }

    @Override
    public final void prepare(){
        final Calendar now = Calendar.getInstance();
        // the formatted time stamp is not used
        String.format(Locale.US, "%04d%02d%02d%02d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND));
        super.prepare();
    }

    @Override
	public
	final
	void printHeader() {
        // Bold stays on through the logo and the Invoice Details block until it is turned off
        // below.
        setBold(true);
        final Context context=this.context2;
        final Drawable originalDrawable = ContextCompat.getDrawable(context, R.drawable.bmobilelogo);
        if (originalDrawable == null) {
            throw new IllegalArgumentException("Drawable resource not found");
        }
        else {
            // Draws the drawable at its intrinsic size onto an ARGB bitmap and sends it as
            // lossless PNG bytes. A failure in printImage is only logged, so the invoice goes on
            // without a logo, while a missing drawable ends the print with the exception above.
            final Bitmap bitmap = Bitmap.createBitmap(originalDrawable.getIntrinsicWidth(), originalDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            originalDrawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
            originalDrawable.draw(canvas);
            final ByteArrayOutputStream localByteOut = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteOut);
            byte[] logo = localByteOut.toByteArray();
            if (logo != null && logo.length > 0) {
                final String userName = Session.userName;
                try {
                    InvoicePrinter.this.device.printImage(logo,0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // right side info...

        printText(rightColumn, "Invoice Details", 0);

        // The title was queued with a line count of 0, so this flush prints it and then feeds one
        // blank line.
        printLines(2);

        // Each of these passes 1, so every field gets its own right-aligned row that ends at the
        // right edge.
        super.printText(rightColumn, String.format("Invoice # : %s", invoiceRecords.get(0).invoiceNumber), 1);

        super.printText(rightColumn, String.format("Invoice Date : %s", invoiceRecords.get(0).invoiceDate), 1);

        super.printText(rightColumn, String.format("Presale # : %s", invoiceRecords.get(0).presaleNumber), 1);


        setBold(false);

        // With nothing queued, each of these calls only feeds one blank line.
        printLines(1); // blank line
        printLines(1); // blank line
        printLines(1);

        setBold(true);
        device.setNormalFont();
        // Both headings are queued with 0 so they share one row, and the 2 then prints that row
        // plus one blank line.
        printText(leftColumn, "Billed To", 0);
        super.printText(rightColumn, "Shipped To", 2);
        setBold(false);
        String billingAddress = invoiceRecords.get(0).billingAddress;
        String shippingAddress = invoiceRecords.get(0).shippingAddress;

        // Each comma-separated part becomes one row, and the two addresses print side by side. The
        // shorter list is padded with empty strings, which queueText drops, so that side stays
        // blank. For example, a two-part billing address and a three-part shipping address give
        // three rows, and the third row has only shipping text. A null address throws here.
        final String billingAddressLines[] = billingAddress.split(",");
        final String shippingAddressLines[] = shippingAddress.split(",");
        final int columnSize = Math.max(billingAddressLines.length, shippingAddressLines.length);

        for (int i = 0; i < columnSize; i++) {
            if (i < billingAddressLines.length) {
                printText(leftColumn, billingAddressLines[i].trim(), 0);
            } else {
                printText(leftColumn, "", 0);
            }

            if (i < shippingAddressLines.length) {
                super.printText(rightColumn, shippingAddressLines[i].trim(), 1);
            } else {
                super.printText(rightColumn, "", 1);
            }
        }
        System.out.println("Billing Address---"+ invoiceRecords.get(0).billingAddress);
        System.out.println("Shipping Address---"+ invoiceRecords.get(0).shippingAddress);
        printLines(2);

        // With tax, the item row reads product at 0.1, qty at 1.5, price at 2.0 and tax at 2.6
        // units. Without tax, qty and price move right to 2.1 and 2.6. Amount values are
        // right-aligned, so they end at 3.8 units.
        productColumn = new Column(0.1, Column.ALIGN_LEFT, Column.ALIGN_LEFT);
        if (invoiceRecords.get(0).taxEnabled.equals("1"))
        {
            qtyColumn = new Column(1.5, Column.ALIGN_LEFT, Column.ALIGN_LEFT);
            priceColumn = new Column(2.0, Column.ALIGN_LEFT, Column.ALIGN_LEFT);
            taxColumn = new Column(2.6, Column.ALIGN_LEFT, Column.ALIGN_LEFT);
        } else {
            qtyColumn = new Column(2.1, Column.ALIGN_LEFT, Column.ALIGN_LEFT);
            priceColumn = new Column(2.6, Column.ALIGN_LEFT, Column.ALIGN_LEFT);
        }
        amountColumn = new Column(3.8, Column.ALIGN_LEFT, Column.ALIGN_RIGHT);

        endSection();
        setBold(true);
        // These header cells are all queued with 0 and are flushed together as one row by the
        // Amount call, which passes 1.
        printText(productColumn, "Product", 0);
        printText(qtyColumn, "Qty", 0);
        printText(priceColumn, "Price", 0);
        if (invoiceRecords.get(0).taxEnabled.equals("1"))
        {
            printText(taxColumn, "Tax", 0);
        }
        super.printText(amountColumn, "Amount", 1);
        setBold(false);
        endSection();
    }

    @Override
	public
	final
	void printContent() {
        // Only the first record's product list is printed. When it is null, a centered NO RETURNS
        // line replaces the table and the unit total, but the money summary below still prints.
        JSONArray jsInvoiceproduct = invoiceRecords.get(0).products;
        System.out.println("jsInvoiceproduct---"+ jsInvoiceproduct);
        if ((jsInvoiceproduct != null))
        {
            int qtyInt = 0;

            try {
                JSONObject objOfJSONArry = null;
                for (int i = 0; i < jsInvoiceproduct.length(); i++) {
                    objOfJSONArry = jsInvoiceproduct.getJSONObject(i);
                    // Each product needs all five keys. A missing key throws JSONException, which
                    // is rethrown unchecked, so the whole print fails.
                    final String productName = objOfJSONArry.getString("prodname");
                    final String amounts = objOfJSONArry.getString("price");
                    final String Qty = objOfJSONArry.getString("Qty");
                    final String amount = objOfJSONArry.getString("amount");
                    final String taxvalue = objOfJSONArry.getString("Tax");
                    // Quantity is rounded to a whole number with DecimalFormat's default half-even
                    // rounding, so 3.0 gives 3 and 2.5 gives 2. The same string is then summed
                    // into qtyInt below.
                    String qtyString = new DecimalFormat("0").format(Double.parseDouble(Qty));

                    // Splits the name into 20-character chunks and prints one row per chunk. A
                    // 45-character name gives rows of 20, 20 and 5 characters, and an empty name
                    // prints no row, although its quantity is still counted.
                    int productmaxlen = 20;
                    ArrayList<String> products = new ArrayList<String>();
                    final int len = productName.length();
                    for (int p = 0; p < len; p += productmaxlen)
                        products.add(productName.substring(p, Math.min(len, p + productmaxlen)));


                    for(int k = 0; k < products.size(); k++) {
                        final String product = products.get(k);
                        // Only the first chunk's row carries the quantity, tax, price and amount.
                        // The cells are placed by column offset, so queue order matters only where
                        // they overlap, and there a later cell overwrites an earlier one's
                        // characters, including fitWidth's padding.
                        if (k == 0) {
                                printText(productColumn, fitWidth(product), 0);
                                printText(qtyColumn, qtyString, 0);
                                if (invoiceRecords.get(0).taxEnabled.equals("1"))
                                {
                                    printText(taxColumn, taxvalue, 0);
                                }
                                // formatCurrency drops the symbol and the thousands separator, so
                                // the dollar sign is added back here; for example, 1234.5 prints
                                // as $1234.50.
                                printText(priceColumn, "$" + formatCurrency(Double.parseDouble(amounts)), 0);
                                printText(amountColumn, "$" + formatCurrency(Double.parseDouble(amount)), 0);
                        }
                        else {
                            printText(productColumn, fitWidth(product), 0);
                        }
                        printLines(1);
                    }
                    qtyInt += Integer.parseInt(qtyString);
                    }
            } catch (JSONException e) {
                // No value for your JSON object
                throw new RuntimeException(e);
            }

            // Every item row has already been flushed, so this call only feeds two blank lines.
            printLines(2);

            endSection();
            setBold(true);

            // The unit count goes under the tax column when that column exists and under the
            // amount column otherwise. Bold stays on from here to the end of the content.
            if (invoiceRecords.get(0).taxEnabled.equals("1"))
            {
                printText(qtyColumn, "Total Unit:", 0);
                printText(taxColumn, String.valueOf(qtyInt), 0);
            } else {
                printText(qtyColumn, "Total Unit:", 0);
                printText(amountColumn, String.valueOf(qtyInt), 0);
            }
        }
        else
        {
            super.printText(centerColumn, "NO RETURNS", 1);
        }
        // Prints the queued Total Unit row plus one blank line. After NO RETURNS nothing is
        // queued, so this call feeds two blank lines instead.
        printLines(2);
        endSection();
        printLines(1);
        endSection();

        // Each summary row puts its label at the price column and the record's preformatted
        // string, right-aligned, at the amount column, followed by one blank line. Only the tax
        // layout has a tax row, and only the other layout appends discountLabel directly after the
        // word Discount.
        if (invoiceRecords.get(0).taxEnabled.equals("1"))
        {
            printText(priceColumn, "Subtotal", 0);
            super.printText(amountColumn, invoiceRecords.get(0).subtotal, 2);
            printText(priceColumn, "Discount", 0);
            super.printText(amountColumn, invoiceRecords.get(0).discount, 2);
            printText(priceColumn, "Shipping Charges", 0);
            super.printText(amountColumn, invoiceRecords.get(0).shippingCharges, 2);
            printText(priceColumn, "Tax " + invoiceRecords.get(0).taxLabel, 0);
            super.printText(amountColumn, invoiceRecords.get(0).taxAmount, 2);


            printText(priceColumn, "Deduction Amount", 0);
            super.printText(amountColumn, invoiceRecords.get(0).deductionAmount, 2);

            printText(priceColumn, "Additional Amount", 0);
        } else {
            printText(priceColumn, "Subtotal", 0);
            super.printText(amountColumn, invoiceRecords.get(0).subtotal, 2);
            printText(priceColumn, "Discount" + invoiceRecords.get(0).discountLabel, 0);
            super.printText(amountColumn, invoiceRecords.get(0).discount, 2);
            printText(priceColumn, "Shipping Charges", 0);
            super.printText(amountColumn, invoiceRecords.get(0).shippingCharges, 2);

            printText(priceColumn, "Deduction Amount", 0);
            super.printText(amountColumn, invoiceRecords.get(0).deductionAmount, 2);

            printText(priceColumn, "Additional Amount", 0);
        }

        // Completes the Additional Amount row that either branch queued. The Total row that
        // follows gets three blank lines after it.
        super.printText(amountColumn, invoiceRecords.get(0).additionalAmount, 2);
        printText(priceColumn, "Total", 0);
        super.printText(amountColumn,invoiceRecords.get(0).total, 4);
        endSection();
    }

    @Override
	public
	final
	void printFooter() {
        Log.d("PrintDebug", "printPageFooter called");

        printLines(1); // blank line

        // Each call with 2 prints its line and then one blank line, and printLines(3) with an
        // empty queue feeds three blank lines.
        printFooterLine(leftColumn, "Terms and Conditions :", 2);

        printFooterLine(leftColumn, "Payment is due within 15 days", 1);

        printLines(3); // blank line
        printFooterLine(leftColumn, "Customer Notes:", 2);

        printFooterLine(leftColumn, "Thank you for your business", 1);

    }


    /**
     * Truncates the message to 20 characters, or left-justifies it with trailing spaces to exactly
     * 20; for example, Tea becomes Tea followed by 17 spaces. A null message throws
     * NullPointerException.
     */
    public static String fitWidth(String message) {
        String result = message;
        final int widthLimit = 20;
        if (message.length() > widthLimit) {
            result = message.substring(0, widthLimit);
        } else {
            result = String.format("%-20s", message);
        }

        return result;
    }

    /**
     * Formats with the US currency pattern and then strips the symbol and the commas, so 1234.5
     * becomes 1234.50. Callers add the dollar sign themselves.
     */
    public static String formatCurrency(double number) {
        Currency usD = Currency.getInstance("USD");
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
        formatter.setCurrency(usD);

        return formatter.format(number).replace("$","").replace(",","");
    }

    /**
     * Assigned once in the constructor, and printHeader loads the logo drawable through it.
     */
    public final Context context2;

    @Override
    public final void printText(Column column, String text, int lines) {
        super.printText(column, text, lines);
    }

    /**
     * Behaves exactly like printText: it queues one cell and then flushes the given number of
     * lines.
     */
    public final void printFooterLine(Column column, String text, int lines) {
        super.printText(column, text, lines);
    }
}
