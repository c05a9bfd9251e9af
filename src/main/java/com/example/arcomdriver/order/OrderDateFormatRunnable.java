/*
 * Fills the order header placeholders in the shared static
 * ActivityOrdersDetails.orderTemplateHtml: the order number, the order date, the delivery date and
 * a reference PO number of "0". The dates arrive as text in yyyy-MM-dd'T'HH:mm:ss form and are
 * rewritten as MM/dd/yyyy. If any of the three fails to parse, the raw strings are inserted
 * instead.
 */
package com.example.arcomdriver.order;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class OrderDateFormatRunnable
        implements Runnable {

    public final String rawDate1;
    public final String rawDate2;
    public final String rawDate3;
    public final String orderNumber;

    public OrderDateFormatRunnable(
            String rawDate1,
            String rawDate2,
            String rawDate3,
            String orderNumber
    ) {
        this.rawDate1 = rawDate1;
        this.rawDate2 = rawDate2;
        this.rawDate3 = rawDate3;
        this.orderNumber = orderNumber;
    }

    @Override
    public final void run() {

        // parse(String) reads from the start of the text and stops at the end of the pattern, so
        // extra text after the seconds is not required to match. Parsing and formatting both use
        // the default time zone and locale, so the day, month and year carry over unchanged.
        DateFormat parser =
                new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss"
                );

        // If any of the three dates fails to parse, the catch fills the placeholders with the
        // dates as they came.
        try {

            Date parsedDate1 =
                    parser.parse(rawDate1);

            Date parsedDate2 =
                    parser.parse(rawDate2);

            // rawDate3 is parsed as well, so an unparsable third date sends every placeholder down
            // the raw-text path, even when the first two dates are valid.
            Date parsedDate3 =
                    parser.parse(rawDate3);

            // Month comes first: a parsed date on day 5 of month 3 formats as 03/05/ followed by
            // the four-digit year.
            String formattedDate1 =
                    new SimpleDateFormat("MM/dd/yyyy")
                            .format(parsedDate1);

            String formattedDate2 =
                    new SimpleDateFormat("MM/dd/yyyy")
                            .format(parsedDate2);

            String formattedDate3 =
                    new SimpleDateFormat("MM/dd/yyyy")
                            .format(parsedDate3);

            // === Replace placeholders ===
            ActivityOrdersDetails.orderTemplateHtml =
                    ActivityOrdersDetails
                            .orderTemplateHtml
                            .replace(
                                    "$PresaleOrderNumber$",
                                    orderNumber)
                            .replace(
                                    "$OrderDate$",
                                    formattedDate1)
                            .replace(
                                    "$DeliveryDate$",
                                    formattedDate2)
                            .replace(
                                    "$ReferencePONumber$",
                                    "0");

        } catch (ParseException e) {
            // String.replace swaps every occurrence and leaves the text unchanged when a
            // placeholder is absent. Once a placeholder has been replaced in the static template,
            // running this again finds nothing to change.
            e.printStackTrace();
            // The fallback inserts rawDate1 and rawDate2 exactly as received, still in their
            // yyyy-MM-dd'T'HH:mm:ss form.
            ActivityOrdersDetails.orderTemplateHtml = ActivityOrdersDetails.orderTemplateHtml.replace("$PresaleOrderNumber$", orderNumber)
                    .replace("$OrderDate$", rawDate1).replace("$DeliveryDate$", rawDate2).replace("$ReferencePONumber$", "0");
        }
    }
}
