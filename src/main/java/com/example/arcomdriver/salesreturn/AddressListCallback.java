/*
 * Lets AddressEntriesCallback handle the response first, then queues the subclass's dismissTask on
 * the UI thread, but only when the response was successful.
 */
package com.example.arcomdriver.salesreturn;

import android.app.Activity;

import com.example.arcomdriver.order.AddressEntriesCallback;

import java.io.IOException;

/**
 * Callback of the customer's address list for the address picker: each address of the picked
 * type is added to the picker's list, then its loading dialog closes. The create and update
 * screens each give the tasks that do this on their picker.
 */
abstract class AddressListCallback extends AddressEntriesCallback {

    AddressListCallback(Activity activity) {
        super(activity);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // super.onResponse runs first, so the entries are handled before the dismiss task is
        // queued.
        super.onResponse(call, response);
        if (response.isSuccessful()) {
            activity.runOnUiThread(dismissTask());
        }
    }
}
