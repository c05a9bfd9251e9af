/*
 * onCreate loads the database and printer settings, turns the "Print" extra into one
 * InvoiceRecord, and shows its summary. A missing or bad extra disables printing. onResume reloads
 * the settings each time the screen returns, so a printer chosen on the discovery screen shows up
 * here. print builds a SpoolingPrinter through PrinterFactory, sets its static address and type,
 * and hands a one-record InvoicePrinter to printAsync with this activity as listener. onPrintError
 * then re-enables the button and reports either the printer's error or success.
 */
package com.example.arcomdriver.printer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bmobile.order.R;
import com.elveRel.Reports.Print.ReportsBluetoothDiscovery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import app.printing.InvoicePrinter;
import app.printing.ReceiptPrinter;
import app.signin.InvoiceRecord;
import data.Database;
import factory.PrinterFactory;
import printer.drivers.SpoolingPrinter;
import settings.PrinterSettings;

/**
 * Prints an invoice on the Bluetooth printer chosen on the printer screen. The invoice comes as
 * the "Print" extra (the JSON the share screen builds: invoicenumber, invoicedate, customername,
 * invoiceproduct, subtotal, discountamount, totaltax, totalamount); "Flag" "1" marks an invoice.
 */
public class ThermalPrint extends AppCompatActivity implements ReceiptPrinter.Listener {
    public InvoiceRecord record;
    public TextView printerView;
    public TextView invoiceView;
    public TextView statusView;
    public Button printButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thermal_print);
        Database.init(this);
        PrinterSettings.load(this);
        printerView = findViewById(R.id.thermal_txtPrinter);
        invoiceView = findViewById(R.id.thermal_txtInvoice);
        statusView = findViewById(R.id.thermal_txtStatus);
        printButton = findViewById(R.id.thermal_btnPrint);
        findViewById(R.id.thermal_btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.thermal_btnSelectPrinter).setOnClickListener(v ->
                startActivity(new Intent(this, ReportsBluetoothDiscovery.class)));
        printButton.setOnClickListener(v -> print());

        String payload = getIntent().getStringExtra("Print");
        try {
            // A missing extra becomes "{}". readInvoice then throws for the missing
            // "invoicenumber", and the catch below runs.
            record = readInvoice(new JSONObject(payload == null ? "{}" : payload));
            invoiceView.setText(String.format(Locale.US, "Invoice # %s\n%s\nTotal: %s",
                    record.invoiceNumber, record.invoiceDate, record.total));
        } catch (JSONException e) {
            // With the button disabled, print is never reached with a null record from this
            // screen.
            record = null;
            invoiceView.setText("No invoice to print");
            printButton.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The printer screen may have changed the printer.
        PrinterSettings.load(this);
        // An empty printer type means no printer has been chosen yet.
        if (PrinterSettings.printerType.length() == 0) {
            printerView.setText("No printer selected");
        } else {
            printerView.setText(PrinterSettings.printerType + "\n" + PrinterSettings.deviceName + " " + PrinterSettings.deviceAddress);
        }
    }

    /**
     * The invoice as the printout lays it out: lines get the printout's keys (prodname, price, Qty,
     * amount, Tax); the tax column is shown when the invoice has tax.
     */
    public static InvoiceRecord readInvoice(JSONObject json) throws JSONException {
        InvoiceRecord record = new InvoiceRecord();
        record.invoiceNumber = json.getString("invoicenumber");
        record.invoiceDate = json.optString("invoicedate", "");
        record.presaleNumber = json.optString("presalenumber", "");
        String customer = json.optString("customername", "");
        // The share screen's JSON has no address keys, so both addresses fall back to the customer
        // name.
        record.billingAddress = json.optString("billingaddress", customer);
        record.shippingAddress = json.optString("shippingaddress", customer);
        JSONArray lines = json.optJSONArray("invoiceproduct");
        JSONArray products = new JSONArray();
        // Read once to decide the tax column. A "null" or non-numeric total counts as zero.
        double tax = parse(json.optString("totaltax", "0"));
        if (lines != null) {
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                JSONObject product = new JSONObject();
                product.put("prodname", line.optString("productname", ""));
                product.put("price", line.optString("priceperunit", "0"));
                product.put("Qty", line.optString("quantity", "0"));
                product.put("amount", line.optString("baseamount", "0"));
                // Each line's own "tax" key is read, with "0" when it is absent.
                product.put("Tax", line.optString("tax", "0"));
                products.put(product);
            }
        }
        record.products = products;
        // "1" shows the tax column. For example, "0.00" gives "0" and "1.5" gives "1".
        record.taxEnabled = tax != 0 ? "1" : "0";
        record.subtotal = money(json.optString("subtotal", "0"));
        record.discount = money(json.optString("discountamount", "0"));
        record.shippingCharges = money(json.optString("freightamount", "0"));
        record.taxAmount = money(json.optString("totaltax", "0"));
        record.deductionAmount = money(json.optString("deductionamount", "0"));
        record.additionalAmount = money(json.optString("additionalamount", "0"));
        record.total = money(json.optString("totalamount", "0"));
        return record;
    }

    private static double parse(String value) {
        // Unlike ActivityShareInvoice.number, this catches only NumberFormatException. Its callers
        // pass optString results, which are not null.
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(String value) {
        // Always prefixed with "$", not the app's currency symbol. "null" or text that is not a
        // number is formatted as zero.
        return "$" + InvoicePrinter.formatCurrency(parse(value));
    }

    public final void print() {
        // Both the type and the address must be set. A type chosen without an address still stops
        // here.
        if (PrinterSettings.printerType.length() == 0 || PrinterSettings.deviceAddress.length() == 0) {
            Toast.makeText(this, "Select a printer first", Toast.LENGTH_SHORT).show();
            return;
        }
        SpoolingPrinter printer = PrinterFactory.create(this, PrinterSettings.printerType);
        // A null printer means this type is not supported here, as the message says.
        if (printer == null) {
            Toast.makeText(this, "Only bluetooth printers can print here", Toast.LENGTH_SHORT).show();
            return;
        }
        // These are static fields, so they must be set before printAsync, and they affect every
        // SpoolingPrinter.
        SpoolingPrinter.address = PrinterSettings.deviceAddress;
        SpoolingPrinter.printerType = PrinterSettings.printerType;
        InvoicePrinter invoicePrinter = new InvoicePrinter(this, 4);
        invoicePrinter.invoiceRecords = new ArrayList<>();
        invoicePrinter.invoiceRecords.add(record);
        invoicePrinter.listener = this;
        // The button stays disabled until onPrintError reports back, which prevents a second print
        // while one is running.
        printButton.setEnabled(false);
        statusView.setText("Printing...");
        invoicePrinter.printAsync(this, printer);
    }

    @Override
    public void onPrintError(ReceiptPrinter printer) {
        printButton.setEnabled(true);
        if (printer.hasError) {
            statusView.setText("Printer error: " + printer.errorMessage);
        } else {
            statusView.setText("Invoice printed");
            Toast.makeText(this, "Invoice printed", Toast.LENGTH_SHORT).show();
        }
    }
}
