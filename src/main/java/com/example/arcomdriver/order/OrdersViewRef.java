/*
 * Base for a timeline-load response callback that keeps the LoadEventsRunnable whose tab its
 * subclasses fill.
 */
package com.example.arcomdriver.order;

import http.ResponseCallback;

/**
 * The event-log response of a timeline load, kept with the loader whose tab it fills.
 */
public abstract class OrdersViewRef implements ResponseCallback {
    public final LoadEventsRunnable outer;

    public OrdersViewRef(LoadEventsRunnable outer) {
        this.outer = outer;
    }
}
