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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class BarcodeScan extends AppCompatActivity {
    public SurfaceView surfaceView;
    public BarcodeDetector barcodeDetector;
    public CameraSource cameraSource;
    public TextView barcodeText;
    public Toolbar toolbar;
    public String barcodeValue;
    public ToneGenerator toneGenerator;

    public final void startScanning() {
        BarcodeDetector.Builder build = new BarcodeDetector.Builder(this);
        // Format 0 is Barcode.ALL_FORMATS: every barcode type is detected.
        build.setBarcodeFormats(0);
        BarcodeDetector b_2Var = build.build();
        barcodeDetector = b_2Var;
        CameraSource.Builder a_2Var = new CameraSource.Builder(this, b_2Var);
        a_2Var.setRequestedPreviewSize(1920, 1080);
        a_2Var.setAutoFocusEnabled(true);
        // The surface callback reads the cameraSource field, so the one added with the first
        // camera also serves the cameras built again on resume, and no second one is added.
        boolean firstCamera = cameraSource == null;
        cameraSource = a_2Var.build();
        if (firstCamera) surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public final void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    // The camera starts only when permission is already granted; otherwise it asks
                    // with request code 201 and onRequestPermissionsResult starts it once granted.
                    if (ContextCompat.checkSelfPermission(BarcodeScan.this, "android.permission.CAMERA") == 0) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(BarcodeScan.this, new String[]{"android.permission.CAMERA"}, 201);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                // The camera is stopped whenever the preview surface goes away, so it never
                // outlives its surface.
                cameraSource.stop();
            }
        });
        BarcodeDetector b_2Var2 = barcodeDetector;
        Detector.Processor<Barcode> aVar = new Detector.Processor<Barcode>() {
            @Override
            public final void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray sparseArray = detections.getDetectedItems();
                // The detector calls back off the UI thread, so the result is posted to the UI
                // thread before it touches views.
                runOnUiThread(new ResultDisplayTask(BarcodeScan.this, sparseArray));
            }

            @Override
            public final void release() {
            }
        };
        // The processor is swapped under the detector's own lock so a detection in flight sees
        // either the old or the new one.
        b_2Var2.setProcessor(aVar);
    }

    @Override
    public final void onPause() {
        super.onPause();
        CameraSource a_2Var = cameraSource;
        // Stops the camera and releases the detector under the camera's lock so no frame reaches
        // it midway; the reference is cleared so the release runs once.
        a_2Var.release();
        // The detector went with the camera, so onResume builds both again.
        barcodeDetector = null;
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
        // onResume builds a fresh detector and camera only after onPause released them; on first
        // launch the ones onCreate built are used.
        if (barcodeDetector == null) {
            startScanning();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera asked for in surfaceCreated was granted: it is built again if onPause
        // released it meanwhile, and started on the surface; without one, surfaceCreated starts it.
        if (requestCode == 201 && grantResults.length > 0 && grantResults[0] == 0 && surfaceView.getHolder().getSurface().isValid()) {
            if (barcodeDetector == null) {
                startScanning();
            }
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
