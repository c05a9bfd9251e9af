/*
 * Opens a finished PDF in the PDFView activity, passing its file URI under "pdfUri" and
 * "Order_flag" set to "0"; a generation error is only printed.
 */
package com.example.arcomdriver.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.example.arcomdriver.PDFView;

import util.LogUtil;
import pdf.OnPdfReady;

import java.io.File;

public final class OpenPdfCallback implements OnPdfReady{public final File file;public final ActivityOrdersDetails.DetailsHost fragment;public OpenPdfCallback(ActivityOrdersDetails.DetailsHost fragment,File file){this.fragment=fragment;this.file=file;}
    @Override public final void onError(Exception e){e.printStackTrace();}
    /**
     * The bundle is built first, but the activity starts only while the fragment is attached and
     * has an activity. Otherwise the ready PDF is not shown.
     */
    @Override public final void onPdfReady(){File pdfFile2=file;Uri path=Uri.fromFile(pdfFile2);Bundle b= LogUtil.bundleOf("Order_flag","0");b.putString("pdfUri",String.valueOf(path));Fragment fragment=this.fragment;if(fragment.getActivity()==null||!fragment.isAdded())return;Intent pdfIntent=new Intent(fragment.getActivity(),PDFView.class);pdfIntent.putExtras(b);fragment.startActivity(pdfIntent);}
}
