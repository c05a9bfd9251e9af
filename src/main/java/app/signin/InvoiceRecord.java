/*
 * Plain data holder for one invoice's printout, with public fields set directly by whatever builds
 * it. Text fields start empty and taxEnabled at "0"; products has no default and is null until
 * set.
 */
package app.signin;

import org.json.JSONArray;

/**
 * One invoice as the invoice printout lays it out. Amounts are the texts to print; products hold
 * prodname, price, Qty, amount and Tax per line; taxEnabled is "1" when the tax column is shown.
 */
public final class InvoiceRecord {
    public String invoiceNumber = "";
    public String invoiceDate = "";
    public String presaleNumber = "";
    public String billingAddress = "";
    public String shippingAddress = "";
    public String taxEnabled = "0";
    public JSONArray products;
    public String subtotal = "";
    public String discount = "";
    public String discountLabel = "";
    public String shippingCharges = "";
    public String taxLabel = "";
    public String taxAmount = "";
    public String deductionAmount = "";
    public String additionalAmount = "";
    public String total = "";
}
