/*
 * Receives the reply to a request for an order's lines and, on a 2xx status, reads the whole body
 * on OkHttp's thread and hands it, with this callback, to a ParseSalesReturnTask run on the
 * screen's UI thread. The nested Loader carries the screen and the size its productList had when
 * the Loader was built, which the task reaches through parent.
 */
package com.example.arcomdriver.salesreturn;

import java.io.IOException;

/**
 * Callback of the referenced order's lines for the edit screen's picker (ParseSalesReturnTask).
 */
public final class UpdateSalesReturnCallback implements okhttp3.Callback {
    public final Loader parent;

    public UpdateSalesReturnCallback(Loader parent) {
        this.parent = parent;
    }

    /**
     * A failed call is dropped: nothing is retried and nothing reaches the screen.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads the whole body and can be called only once, so it is read here, off
            // the UI thread, and only the text is passed on.
            String body = response.body().string();
            parent.outer.runOnUiThread(new ParseSalesReturnTask(this, body));
        }
    }

    /** The screen and the count of lines the picker held when the request went out. */
    public static final class Loader {
        public final Activity_UpdateSalesReturn outer;
        public final Activity_UpdateSalesReturn.LineCount total = new Activity_UpdateSalesReturn.LineCount();

        public Loader(Activity_UpdateSalesReturn outer) {
            this.outer = outer;
            // This is a snapshot: for a list of 5 lines, value stays 5 even if the list changes
            // later.
            total.value = outer.productList.size();
        }
    }
}
