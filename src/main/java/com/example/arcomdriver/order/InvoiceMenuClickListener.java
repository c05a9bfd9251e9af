/*
 * Shows the invoice popup menu. When its download entry is picked, the order's items become HTML
 * table rows and fill the shared invoice template. The result is saved as a PDF. Each item appends
 * a copy of the row template, and its placeholder words are then replaced with that item's values
 * while a running unit total is kept. The finished page is written to a new file from
 * DocumentManager, and the save is handed an OpenPdfCallback for that file.
 */
package com.example.arcomdriver.order;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.File;
import java.text.DecimalFormat;

import pdf.DocumentManager;
import pdf.HtmlDocumentSaver;

public final class InvoiceMenuClickListener implements View.OnClickListener {
    public final ActivityOrdersDetails.DetailsHost details;
    public InvoiceMenuClickListener(ActivityOrdersDetails.DetailsHost d){this.details=d;}

    @Override public void onClick(View p1){
        PopupMenu pop= new PopupMenu(details.getActivity(), p1);
        pop.getMenuInflater().inflate(R.menu.popup_invoicemenu, pop.getMenu());
        pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item){
                // Only the download entry is handled; returning false for any other item leaves
                // that click unconsumed.
                int id = item.getItemId();
                if (id == R.id.In_download) {
                    System.out.println("CreateINVOicePDF---");

                    String producttable = "";
                    int testint = 0;
                    for (int i = 0; i < details.itemList.size(); i++) {
                        // Replacement runs over the whole accumulated text, but earlier rows
                        // already had their placeholders filled, so in effect only the newly
                        // appended copy changes.
                        producttable += details.productRowTemplate;
                        producttable = producttable.replace("prodname", details.itemList.get(i).name + details.itemList.get(i).subName);

                        // The price placeholder is filled from the item's amount field, the same
                        // value later used for the amount placeholder.
                        producttable = producttable.replace("price", Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(details.itemList.get(i).amount)));
                        producttable = producttable.replace("Qty", details.itemList.get(i).qty);
                        // With tax setting "1" the Thead placeholder gets a taxable or non-taxable
                        // label; with any other setting the Tax placeholder becomes a dash.
                        if ((Activity_OrdersHistory.taxSetting.equals("1"))) {
                            producttable = producttable.replace("Thead", details.itemList.get(i).taxable.equals("true") ? "Taxable" : " Non-Taxable");
                        }
                        else
                            producttable = producttable.replace("Tax", "-");

                        producttable = producttable.replace("amount", Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(details.itemList.get(i).amount)));
                        DecimalFormat format = new DecimalFormat("#");
                        // The "#" pattern rounds the quantity to a whole number with
                        // DecimalFormat's default half-even rounding, e.g. "2.5" gives "2" and
                        // "3.5" gives "4"; a non-numeric quantity throws here.
                        String qty = format.format(Double.parseDouble(details.itemList.get(i).qty));

                        producttable = producttable.replace("Qty", qty);

                        testint =  testint + Integer.parseInt(qty);

                    }
                    // The shared static template is overwritten in place, so once filled its
                    // placeholders are gone and a later download starts from the filled text.
                    ActivityOrdersDetails.invoiceHtml = ActivityOrdersDetails.invoiceHtml.replace("$totalUnit$", String.valueOf(testint));
                    ActivityOrdersDetails.invoiceHtml = ActivityOrdersDetails.invoiceHtml.replace("$InvoiceProduct$", producttable);
                    ActivityOrdersDetails.invoiceHtml = ActivityOrdersDetails.invoiceHtml.replace("$CompanyLogo$", ActivityOrdersDetails.companyLogo);

                    DocumentManager i=DocumentManager.getInstance();
                    i.createFolder(details.getActivity());
                    DocumentManager j=DocumentManager.getInstance();File file=j.createPdfFile(details.getActivity());
                    String html = "<!DOCTYPE html>\n" +
                            "<html>\n" +
                            "<body>\n\n" + ActivityOrdersDetails.invoiceHtml + "</body>\n" +
                            "</html>";
                    HtmlDocumentSaver.save(details.getActivity(),file,html,new OpenPdfCallback(details, file));

                    return true;
                } else {return false;}

            }
        });


        pop.show();
    }
}
