package com.example.arcomdriver.common;

import android.util.SparseArray;

public final class ResultDisplayTask implements Runnable {
    private final BarcodeScan scanner;
    private final SparseArray detections;

    public ResultDisplayTask(BarcodeScan scanner, SparseArray detections) {
        this.scanner = scanner;
        this.detections = detections;
    }

    @Override
    public final void run() {
        // Assumes at least one detection; only the first one is shown.
        r6.a_2.f_2 details = ((r6.a_2) detections.valueAt(0)).w;
        if (details != null) {
            // Null removes every pending callback and message on the text view.
            scanner.barcodeText.removeCallbacks(null);
            scanner.barcodeValue = ((r6.a_2) detections.valueAt(0)).w.s;
            scanner.barcodeText.setText(scanner.barcodeValue);
        } else {
            scanner.barcodeValue = ((r6.a_2) detections.valueAt(0)).t;
            scanner.barcodeText.setText(scanner.barcodeValue);
        }
        // Beeps on every delivered frame, not only when the value changes.
        scanner.toneGenerator.startTone(44, 150);
    }
}
