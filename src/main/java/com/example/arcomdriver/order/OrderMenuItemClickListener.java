/*
 * Acts on a tap in the order details popup. Cancel, confirm and add-note post dialogs for the
 * current order to the UI thread. The PDF item renders the order's products into the static HTML
 * template and saves the result as a PDF file. Collect payment and ship/deliver open their
 * activities with ids taken from static ActivityOrdersDetails fields. Unknown item ids return
 * false, so the tap is not consumed.
 */
package com.example.arcomdriver.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;
import com.example.arcomdriver.payments.Activity_OrderPayments;
import com.example.arcomdriver.payments.Activity_ShipmentDeliver;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.order.sync.PdfOpenCallback;
import model.OrderProduct;

public final class OrderMenuItemClickListener
        implements PopupMenu.OnMenuItemClickListener {

    public final OrderMenuClickListener clickListener;

    public OrderMenuItemClickListener(
            OrderMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {

        // ===== Menu Click Handling =====
        switch (menuItem.getItemId()) {

            // The dialog cases break out of the switch and reach the final return true.
            case R.id.cancel_orderDetails: {

                // runOnUiThread runs the dialog at once when called on the UI thread and otherwise
                // queues it there.
                clickListener.details.runOnUiThread(
                        new CancelOrderDialog(
                                clickListener.details,
                                ActivityOrdersDetails.orderId));
                break;
            }

            case R.id.confirmOrder: {

                clickListener.details.runOnUiThread(
                        new ConfirmAlertRunnable(
                                clickListener.details,
                                ActivityOrdersDetails.orderId));
                break;
            }

            case R.id.Add_note: {

                clickListener.details.runOnUiThread(
                        new NoteAlertRunnable(
                                clickListener.details,
                                ActivityOrdersDetails.orderId));
                break;
            }

            case R.id.new_pdf: {

                System.out.println(
                        "CreateOrderPDF---"
                );

                // Rows are appended one at a time. An empty product list leaves this empty and the
                // total quantity at 0.
                String productListHtml = "";
                ArrayList<OrderProduct> orderItems =
                        clickListener.details.orderProducts;

                int totalQuantity = 0;

                // For each product, one copy of productRowTemplate has its words replaced in this
                // order: prodname, UPC Code, price, Qty, Tax, amount. Tax becomes Taxable or
                // Non-Taxable from the product's taxable text, but only when taxEnabled is "1";
                // otherwise it becomes "-". Price and amount get currencySymbol in front. Each
                // replace scans the whole row, so a placeholder word inside a value inserted
                // earlier is replaced too.
                for (int i = 0; i < orderItems.size(); i++) {

                    // Product name handling
                    String productName;

                    // A description holding the text "null" means there is none, and the name
                    // stands alone. Otherwise the description goes on a new line after "- ": name
                    // Widget with description Blue gives "Widget\n- Blue".
                    if (orderItems
                            .get(i)
                            .description
                            .equals("null")) {

                        productName =
                                orderItems
                                        .get(i).name;

                    } else {

                        productName =
                                orderItems
                                        .get(i).name
                                        + "\n- "
                                        + orderItems.get(i).description;
                    }

                    // replace() runs only over the newly appended row template, so earlier rows
                    // keep their text.
                    productListHtml =
                            productListHtml
                                    + clickListener.details
                                    .productRowTemplate
                                    .replace(
                                            "prodname",
                                            productName)
                                    .replace(
                                            "UPC Code",
                                            orderItems
                                                    .get(i).upcCode)
                                    .replace(
                                            "price",
                                            Activity_OrdersHistory.currencySymbol
                                                    + orderItems
                                                    .get(i).price)
                                    .replace(
                                            "Qty",
                                            orderItems
                                                    .get(i).quantity)
                                    .replace(
                                            "Tax",
                                            Activity_OrdersHistory.taxEnabled
                                                    .equals("1")
                                                    ? orderItems
                                                    .get(i).taxable
                                                    .equals("true")
                                                    ? "Taxable"
                                                    : "Non-Taxable"
                                                    : "-")
                                    .replace(
                                            "amount",
                                            Activity_OrdersHistory.currencySymbol
                                                    + orderItems
                                                    .get(i).amount);

                    // Quantity formatting
                    String formattedQty =
                            String.valueOf(new DecimalFormat("#")
                                    .format(Double.parseDouble(
                                            orderItems
                                                    .get(i).quantity)));

                    // Update product HTML
                    productListHtml =
                            productListHtml.replace(
                                    "Qty",
                                    formattedQty);

                    // DecimalFormat("#") drops the fraction using half-even rounding, so a
                    // quantity of "2.0" adds 2, "2.6" adds 3 and "2.5" adds 2. A quantity that is
                    // not a number makes parseDouble throw and ends the PDF build.
                    totalQuantity +=
                            Integer.parseInt(formattedQty);
                }

                // ===== Replace template placeholders =====
                ActivityOrdersDetails.orderTemplateHtml =
                        ActivityOrdersDetails.orderTemplateHtml
                                .replace(
                                        "$totalUnit$",
                                        String.valueOf(totalQuantity))
                                .replace(
                                        "$OrderProduct$",
                                        productListHtml)
                                .replace(
                                        "$CompanyLogo$",
                                        ActivityOrdersDetails.companyLogo);

                // Save HTML as PDF
                pdf.DocumentManager manager =
                        pdf.DocumentManager
                                .getInstance();

                manager.createFolder(
                        clickListener.details
                                .getApplicationContext());

                // The returned File is used both as the save target and as the file handed to
                // PdfOpenCallback.
                File pdfDir =
                        pdf.DocumentManager
                                .getInstance()
                                .createPdfFile(
                                        clickListener.details
                                                .getApplicationContext());

                // The placeholders were replaced in the shared static template, so they stay
                // replaced. A second PDF tap finds no $OrderProduct$ or $totalUnit$ left and
                // renders the same content as the first.
                String htmlContent =
                        "<!DOCTYPE html>\n<html>\n<body>\n\n"
                                + ActivityOrdersDetails.orderTemplateHtml
                                + "</body>\n</html>";

                pdf.HtmlDocumentSaver.save(
                        clickListener.details
                                .getApplicationContext(),
                        pdfDir,
                        htmlContent,
                        new PdfOpenCallback(
                                clickListener.details,
                                pdfDir));

                // This case returns directly instead of breaking, like the payment and
                // ship/deliver cases.
                return true;
            }

            case R.id.collectPayment: {

                System.out.println(
                        "invoiceid---"
                                + ActivityOrdersDetails.invoiceId);

                System.out.println(
                        "OrderId---"
                                + ActivityOrdersDetails.orderId);

                System.out.println(
                        "invoiceFalg---> "
                                .concat(ActivityOrdersDetails.invoiceAvailability));

                System.out.println(
                        "TotalPaymentAmt---> "
                                + ActivityOrdersDetails.totalPaymentAmount);

                System.out.println(
                        "date_order---> "
                                + ActivityOrdersDetails.orderDate);

                System.out.println(
                        "deliveryshipmenttypeid---> "
                                + ActivityOrdersDetails.deliveryShipmentTypeId);

                System.out.println(
                        "deliverywarehouseid---> "
                                + ActivityOrdersDetails.deliveryWarehouseId);

                // The payment screen receives the invoice id, total payment amount, order id and
                // order date. invoiceId comes from the invoices lookup made when the menu opened;
                // when that lookup found no rows, it keeps whatever it held before.
                Bundle bundle = new Bundle();

                bundle.putString(
                        "Newinvoiceid",
                        ActivityOrdersDetails.invoiceId);

                bundle.putString(
                        "TotalPaymentAmt",
                        ActivityOrdersDetails.totalPaymentAmount);

                bundle.putString(
                        "OrderID",
                        ActivityOrdersDetails.orderId);

                bundle.putString(
                        "Orderdate",
                        ActivityOrdersDetails.orderDate);

                Intent intent = new Intent(
                        clickListener.details,
                        Activity_OrderPayments.class);

                intent.putExtras(bundle);

                clickListener.details
                        .startActivity(intent);

                return true;
            }

            case R.id.shipmentDeliver: {

                // The ship/deliver screen needs only the order id.
                Bundle bundle = new Bundle();

                bundle.putString(
                        "OrderID",
                        ActivityOrdersDetails.orderId);

                Intent intent = new Intent(
                        clickListener.details,
                        Activity_ShipmentDeliver.class);

                intent.putExtras(bundle);

                clickListener.details
                        .startActivity(intent);

                return true;
            }

            // Unhandled ids return false, leaving the tap unconsumed.
            default:
                return false;
        }

        // Reached only by the three dialog cases, which break instead of returning.
        return true;
    }
}
