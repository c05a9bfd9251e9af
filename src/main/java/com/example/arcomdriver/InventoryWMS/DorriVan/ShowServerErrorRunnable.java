/*
 * Reports a failed request to the user. It closes the loading dialog if shown, prints the response
 * body to standard output, then shows a short "500 Internal Server Error" toast.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.app.Dialog;
import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class ShowServerErrorRunnable implements Runnable {
  public final Activity_DorriVanList.ListHolder owner;
  
  public final HttpResponse response;
  
  public ShowServerErrorRunnable(Activity_DorriVanList.ListHolder holder, HttpResponse r) {
    this.owner = holder;
    this.response = r;
  }
  
  @Override
  public final void run() {
    Dialog dialog = this.owner.activity.loadingDialog;
    if (dialog != null && dialog.isShowing())
      this.owner.activity.loadingDialog.dismiss(); 
    try {
      // Any IOException or RuntimeException from reading the body, such as a null body, is caught
      // below.
      System.out.println("response:" + this.response.body.string());
    } catch (IOException | RuntimeException e) {
      // A failure to read the body is only printed, so the toast below is still shown.
      e.printStackTrace();
    } 
    Toast.makeText(this.owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
  }
}
