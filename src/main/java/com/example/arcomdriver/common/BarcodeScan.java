package com.example.arcomdriver.common;

import android.annotation.SuppressLint;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.vision.h2_2;
import com.google.android.gms.internal.vision.z3_2;

import f.f_2;

import java.io.IOException;

public class BarcodeScan extends f_2 {
    public SurfaceView surfaceView;
    public r6.b_2 barcodeDetector;
    public q6.a_2 cameraSource;
    public TextView barcodeText;
    public Toolbar toolbar;
    public String barcodeValue;
    public ToneGenerator toneGenerator;

    public final void startScanning() {
        h2_2 build = new h2_2();
        // Setting the field to zero before the detector is built is what gets passed into it; the
        // field name gives no more.
        build.r = 0;
        r6.b_2 b_2Var = new r6.b_2(new z3_2(this, build));
        barcodeDetector = b_2Var;
        q6.a_2 a_2Var = new q6.a_2();
        a_2Var.a = this;
        a_2Var.f = 1920;
        a_2Var.g = 1080;
        a_2Var.h = true;
        a_2Var.k = a_2Var.new a_3(b_2Var);
        cameraSource = a_2Var;
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public final void surfaceChanged(SurfaceHolder surfaceHolder, int i2, int i3, int i4) {
            }

            @Override
            public final void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    // The camera starts only when permission is already granted; otherwise it asks
                    // with request code 201 and the preview stays idle until the surface is
                    // created again.
                    if (c0.a_2.a(BarcodeScan.this, "android.permission.CAMERA") == 0) {
                        cameraSource.a(surfaceView.getHolder());
                    } else {
                        b0.a_2.c(BarcodeScan.this, new String[]{"android.permission.CAMERA"}, 201);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                // The camera is stopped whenever the preview surface goes away, so it never
                // outlives its surface.
                cameraSource.b();
            }
        });
        q6.b_2 b_2Var2 = barcodeDetector;
        q6.b_2.a_2 aVar = new q6.b_2.a_2<r6.a_2>() {
            @Override
            public final void a(SparseArray sparseArray) {
              
                // The detector calls back off the UI thread, so the result is posted to the UI
                // thread before it touches views.
                runOnUiThread(new ResultDisplayTask(BarcodeScan.this, sparseArray));
            }

            @Override
            public final void b() {
            }
        };
        // The processor is swapped under the detector's own lock so a detection in flight sees
        // either the old or the new one.
        synchronized (b_2Var2.a) {
            b_2Var2.b = aVar;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        q6.a_2 a_2Var = cameraSource;
        // Stops the camera and releases the detector under the camera's lock so no frame reaches
        // it midway; the reference is cleared so the release runs once.
        synchronized (a_2Var.b) {
           a_2Var.b();
            q6.a_2.a_3 a_3Var = a_2Var.k;
            q6.b_2 b_2Var = a_3Var.r;
            if (b_2Var != null) {
                b_2Var.d();
                a_3Var.r = null;
            }
        }
    }

    @Override
    @SuppressLint({"MissingInflatedId"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.bmobile.order.R.layout.activity_barcodescan);
        // A ToneGenerator is created once per activity and reused for every scan beep.
        this.toneGenerator = new ToneGenerator(3, 100);
        surfaceView = findViewById(com.bmobile.order.R.id.B_surface_view);
        barcodeText = findViewById(com.bmobile.order.R.id.B_barcode_text);
        toolbar = findViewById(com.bmobile.order.R.id.toolbar);
        startScanning();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        View saveBtn = findViewById(com.bmobile.order.R.id.btn_save);
        saveBtn.setOnClickListener(new SaveClickListener());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume builds a fresh detector and camera each time, which also runs right after
        // onCreate on first launch.
        startScanning();
    }
}
