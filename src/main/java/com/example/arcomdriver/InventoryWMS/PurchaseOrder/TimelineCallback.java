/*
 * Abstract ResponseCallback base holding the FetchPoListRunnable whose views the reply fills;
 * subclasses supply the response handling and read task, which never changes after construction.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import http.ResponseCallback;

/**
 * Reply handler of the event log (timeline) request of FetchPoListRunnable; task is the request
 * whose list, recycler view and loading view the UI tasks fill.
 */
public abstract class TimelineCallback implements ResponseCallback {
    public final FetchPoListRunnable task;

    public TimelineCallback(FetchPoListRunnable task) {
        this.task = task;
    }
}
