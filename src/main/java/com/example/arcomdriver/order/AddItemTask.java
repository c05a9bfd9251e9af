/*
 * Runnable that appends one tag row, built from its last three strings, to the owner's tag list
 * reached through the holder, then refreshes that list's adapter.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.TagTriple;

public final class AddItemTask implements Runnable {
    public final String field1; public final String field2; public final String field3; public final String field4; public final String field5;
    public final OrdersViewRef adapterHolder;
    public AddItemTask(OrdersViewRef adapterHolder,String field1,String field2,String field3,String field4,String field5){
        this.adapterHolder=adapterHolder; this.field1=field1; this.field2=field2; this.field3=field3; this.field4=field4; this.field5=field5;
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override public void run(){
        // The row is skipped when the first value is the literal text "null" or the second is
        // empty; an actual null in either would throw here instead.
        if(field1.equals("null")||field2.equals(""))return;
        adapterHolder.outer.owner.tagList.add(new TagTriple(field3,field4,field5));
        adapterHolder.outer.owner.tagAdapter.notifyDataSetChanged();
    }
}
