/*
 * Base for an okhttp pick-list callback that keeps the fulfillment DetailsHolder whose list its
 * subclasses fill with rows.
 */
package com.example.arcomdriver.order;

/**
 * A pick-list response of the fulfillment tab, kept with the tab whose list it fills.
 */
public abstract class PickListCallback implements okhttp3.Callback {
    public final ActivityOrdersDetails.DetailsHolder fragment;

    public PickListCallback(ActivityOrdersDetails.DetailsHolder fragment) {
        this.fragment = fragment;
    }
}
