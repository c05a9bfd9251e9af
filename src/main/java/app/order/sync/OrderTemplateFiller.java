package app.order.sync;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes order details into the shared template held in Activity_OrdersHistory.presaleTemplate.
 */
public final class OrderTemplateFiller implements Runnable {

    public final String orderDate;
    public final String deliveryDate;
    public final String invoiceDate;
    public final String orderNumber;
    public OrderTemplateFiller(String orderDate, String deliveryDate, String invoiceDate, String orderNumber) {
        this.orderDate = orderDate;
        this.deliveryDate = deliveryDate;
        this.invoiceDate = invoiceDate;
        this.orderNumber = orderNumber;
    }

    @Override
    public void run() {
        // Server timestamps arrive as "yyyy-MM-dd'T'HH:mm:ss" with no zone; they are reformatted
        // for display as MM/dd/yyyy, e.g. "2020-03-05T14:00:00" becomes "03/05/2020".
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {

            // If any of the three dates fails to parse, the catch below fills the placeholders
            // with the dates as they came.
            Date OrderDate = originalFormat.parse(orderDate);
            Date DeliveryDate = originalFormat.parse(deliveryDate);
            // The invoice date is parsed, so a bad value sends the fill to the catch, but it is
            // never written into the template.
            Date InvoiceDate = originalFormat.parse(invoiceDate);

            String _orderDate = new SimpleDateFormat("MM/dd/yyyy").format(OrderDate);
            String _deliveryDate = new SimpleDateFormat("MM/dd/yyyy").format(DeliveryDate);
            String _invoiceDate = new SimpleDateFormat("MM/dd/yyyy").format(InvoiceDate);
            // Each replace swaps every occurrence, and a token that is absent leaves the template
            // as it was.
            Activity_OrdersHistory.presaleTemplate = Activity_OrdersHistory.presaleTemplate.replace("$PresaleOrderNumber$",orderNumber);
            Activity_OrdersHistory.presaleTemplate = Activity_OrdersHistory.presaleTemplate.replace("$OrderDate$",_orderDate);
            Activity_OrdersHistory.presaleTemplate = Activity_OrdersHistory.presaleTemplate.replace("$DeliveryDate$",_deliveryDate);
            // The reference PO number is always written as "0".
            Activity_OrdersHistory.presaleTemplate = Activity_OrdersHistory.presaleTemplate.replace("$ReferencePONumber$","0");

        } catch (ParseException e) {
            e.printStackTrace();
            Activity_OrdersHistory.presaleTemplate = Activity_OrdersHistory.presaleTemplate.replace("$PresaleOrderNumber$",orderNumber).replace("$OrderDate$",orderDate).replace("$DeliveryDate$",deliveryDate).replace("$ReferencePONumber$","0");
        }
    }
}
