/*
 * Runs on the UI thread, posted by BarcodeScan's detection processor with one frame's detections.
 * It writes the first barcode's value into the scanner's shared barcodeValue field and text view,
 * then beeps.
 */
package com.example.arcomdriver.common;

import android.util.SparseArray;

import com.google.android.gms.vision.barcode.Barcode;

public final class ResultDisplayTask implements Runnable {
    private final BarcodeScan scanner;
    private final SparseArray detections;

    public ResultDisplayTask(BarcodeScan scanner, SparseArray detections) {
        this.scanner = scanner;
        this.detections = detections;
    }

    @Override
    public final void run() {
        // An empty frame changes nothing and makes no sound.
        if (detections.size() == 0) {
            return;
        }
        // Only the first detection is shown.
        Barcode.Email details = ((Barcode) detections.valueAt(0)).email;
        // Email barcodes show only the address; any other type shows its displayValue.
        if (details != null) {
            scanner.barcodeText.removeCallbacks(null);
            scanner.barcodeValue = ((Barcode) detections.valueAt(0)).email.address;
            scanner.barcodeText.setText(scanner.barcodeValue);
        } else {
            scanner.barcodeValue = ((Barcode) detections.valueAt(0)).displayValue;
            scanner.barcodeText.setText(scanner.barcodeValue);
        }
        // This runs for every non-empty frame, so a barcode held in view beeps repeatedly.
        scanner.toneGenerator.startTone(44, 150);
    }
}
