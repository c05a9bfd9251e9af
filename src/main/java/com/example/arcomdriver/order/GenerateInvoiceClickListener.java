/*
 * On click, opens Activity_GenerateInvoice with a bundle holding In_Flag set to 1, plus the order
 * and customer ids read from static fields of ActivityOrdersDetails at click time. The activity is
 * launched through the host's startActivity.
 */
package com.example.arcomdriver.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

import util.LogUtil;

public final class GenerateInvoiceClickListener implements View.OnClickListener {

    public final ActivityOrdersDetails.DetailsHost host;

    public GenerateInvoiceClickListener(ActivityOrdersDetails.DetailsHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Bundle b = LogUtil.bundleOf("In_Flag", "1");
        b.putString("In_OrderID", ActivityOrdersDetails.orderId);
        b.putString("In_Customerid", ActivityOrdersDetails.customerId);

        host.startActivity(new Intent(host.getActivity(), Activity_GenerateInvoice.class).putExtras(b));
    }
}
