/*
 * Turns the rows ticked in the product picker into invoice line items when save is clicked. For
 * each dirty record in the screen's productList, it looks up customer prices for the product. It
 * then prices the line from the first match, or from the record, and appends a line item to
 * orderItems unless that product id is already there. The order-list adapter and the totals are
 * refreshed after each ticked record. Finally the dialog is dismissed and productsAdded is set to
 * "true".
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.model.EditableLineItem;
import app.model.SerialRecord;

import java.util.ArrayList;

public final class SaveProductClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ProductPickerLoader loader;

    public SaveProductClickListener(ProductPickerLoader loader, AlertDialog dialog) {
        this.loader = loader;
        this.dialog = dialog;

    }
    @Override
    public void onClick(View v) {
        // Customer price flag and id are set afresh for each selected product
        String Default = "false";
        String Customerice = "";
        // Makes the duplicate toast show at most once per click, however many ticked products are
        // already in the order.
        boolean IsSelecetd = false;

        Activity_CreateInvoice invoice = loader.invoice;

        for (int i = 0; i < invoice.productList.size(); i++) {
            SerialRecord catModel2 = invoice.productList.get(i);

            if (catModel2.dirty) {
                Default = "false";
                Customerice = "";
                String ProductId2 = catModel2.name;
                String ProductImage2 = catModel2.path;
                String ProductName2 = catModel2.kind;

                String ProductQuantity=catModel2.mode;
                String ProductPrice = catModel2.owner;
                String ProductWeight = catModel2.tag;
                String ProductBonus = catModel2.source;
                String Istaxflag = catModel2.extraA;
                String Onhand = catModel2.extraB;

                System.out.println("customerpricingrule---"+invoice.customerPricingRule);

                // Rule "1" sets allowsale, which is passed to filterCustomerPrices together with
                // the screen's customerPrices and this product id.
                boolean allowsale = invoice.customerPricingRule.equals("1");

                invoice.customerPriceProducts = Activity_CreateInvoice.filterCustomerPrices(invoice.customerPrices,
                        allowsale, ProductId2);

                // Only the first filtered entry is used: its price replaces the record's price,
                // its customerPriceId goes into the line item, and the flag becomes "true". With
                // no match, the line keeps the record's price, flag "false" and an empty id.
                if (invoice.customerPriceProducts != null && invoice.customerPriceProducts.size() > 0){
                    System.out.println("filterCpProdycts---"+invoice.customerPriceProducts.toString());
                    System.out.println("AllowLowest---"+allowsale);
                    String getCustomerpriceid= invoice.customerPriceProducts.get(0).customerPriceId;
                    ProductPrice=invoice.customerPriceProducts.get(0).price;
                    String getCustomerprice= invoice.customerPriceProducts.get(0).customerPrice;
                    System.out.println("getCustomerpriceid---"+getCustomerpriceid);
                    System.out.println("getCustomerprice---"+ProductPrice);
                    Customerice=getCustomerpriceid;
                    Default="true";

                }

                // Parsing happens before the duplicate check, so a non-numeric price or quantity
                // throws even for a product already in the order. For quantity "2" and price
                // "4.5", SubTotal is 9.0.
                Double aDouble = Double.parseDouble(ProductPrice);
                double Quant = Double.parseDouble(ProductQuantity);
                Double SubTotal = Quant * aDouble;


                boolean exists = false;


                if (invoice.orderItems.size() > 0) {
                    for (int k = 0; k < invoice.orderItems.size(); k++) {
                        // Duplicates are matched by product id alone; an existing line is left
                        // unchanged rather than merged.
                        if (invoice.orderItems.get(k).productId.equals(ProductId2)) {
                            exists = true;
                            break;
                        }
                    }
                }

                if (!exists) {

                    ArrayList<EditableLineItem> itemList = invoice.orderItems;
                    // New lines carry the text "null" as their line id.
                    String lineId = "null";
                    String subTotalText = String.valueOf(SubTotal);
                    String quantity = ProductQuantity;
                    String productPrice = ProductPrice;
                    String productWeight = ProductWeight;
                    String productBonus = ProductBonus;
                    String istaxflag= Istaxflag;

                    itemList.add(new EditableLineItem(lineId, ProductName2, ProductImage2, quantity, productPrice, ProductId2, productWeight, productBonus, istaxflag,Default,Onhand,Customerice));
                } else {
                    if (!IsSelecetd) {
                        Toast.makeText(invoice, "Product already added!", Toast.LENGTH_SHORT).show();

                        IsSelecetd = true;
                    }
                }


                invoice.orderItemAdapter.notifyDataSetChanged();
                invoice.updateTotals();

            }
        }
        // Runs after the loop even when nothing was ticked, so saving with no selection just
        // closes the picker and still sets productsAdded.
        dialog.dismiss();
        invoice.productsAdded = "true";

    }
}
