/*
 * Collects print bytes from start commands into one static buffer shared by every start of the
 * service, and sends the whole job on ClosePort. Spooling commands change the buffer on the
 * calling thread under its lock. ClosePort takes a snapshot, empties the buffer and hands the
 * snapshot to a single background thread, so jobs print one after another in the order their
 * ClosePort arrived. Each job gets a fresh PrinterPort from ports, and that port is always closed
 * afterwards.
 */
package com.elveRel.Print;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Print spooler. The drivers start it with "SpoolBytes" (bytes added to the job), "SpoolHeader"
 * (bytes put in front of the job) and "ClosePort" (the job is sent to the printer at ADDRESS and
 * the port closed). The outcome is broadcast locally as "PRINTERCLOSEDPORT" (ERROR and MESSAGE on
 * failure); "PRINTERCHANGEMESSAGE" tells the progress dialog what is going on. With DUMPBYTES the
 * job is also written as hex to spool-dump.txt in the app's cache folder.
 */
public class BluetoothSpoolerNew extends Service {
    /** How printers are reached; Bluetooth unless set otherwise. */
    public static PrinterPort.Factory ports = BluetoothPrinterPort::new;

    private static final ByteArrayOutputStream job = new ByteArrayOutputStream();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY everywhere, the system does not recreate the service with a null
        // intent after killing it; such an intent, or one without an action, is ignored.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        byte[] bytes = intent.getByteArrayExtra("BYTEARRAY");
        switch (intent.getAction()) {
            case "SpoolBytes":
                synchronized (job) {
                    if (bytes != null) {
                        job.write(bytes, 0, bytes.length);
                    }
                }
                break;
            case "SpoolHeader":
                // Prepends the header: with "ABC" spooled and header "H", the buffer becomes
                // "HABC". A null header leaves the buffer unchanged.
                synchronized (job) {
                    if (bytes != null) {
                        byte[] body = job.toByteArray();
                        job.reset();
                        job.write(bytes, 0, bytes.length);
                        job.write(body, 0, body.length);
                    }
                }
                break;
            case "ClosePort": {
                final byte[] data;
                // Snapshot and reset happen under the lock, so bytes spooled after this point
                // start the next job. An empty buffer still opens the port and sends zero bytes.
                synchronized (job) {
                    data = job.toByteArray();
                    job.reset();
                }
                final String address = intent.getStringExtra("ADDRESS");
                final boolean dump = intent.getBooleanExtra("DUMPBYTES", false);
                worker.execute(() -> send(address, data, dump, startId));
                break;
            }
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    private void send(String address, byte[] data, boolean dump, int startId) {
        Intent status = new Intent("PRINTERCHANGEMESSAGE");
        status.putExtra("CHANGEMESSAGE", true);
        status.putExtra("NEWMESSAGE", "Printing...");
        LocalBroadcastManager.getInstance(this).sendBroadcast(status);
        Intent done = new Intent("PRINTERCLOSEDPORT");
        // A new port is made per job, so no connection is shared between jobs.
        PrinterPort port = ports.create();
        try {
            OutputStream out = port.open(this, address);
            out.write(data);
            out.flush();
            // The dump is written only after a successful send, and an IOException from the dump
            // also marks the job as failed.
            if (dump) {
                dump(data);
            }
        } catch (IOException e) {
            Log.w("BluetoothSpoolerNew", "print failed: " + e.getMessage());
            done.putExtra("ERROR", true);
            done.putExtra("MESSAGE", e.getMessage());
        } finally {
            try {
                // A failing close is ignored, so the outcome broadcast below always goes out.
                port.close();
            } catch (IOException ignored) {
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(done);
        // stopSelf(startId) stops the service only if no later start has arrived, so queued
        // commands keep it running.
        stopSelf(startId);
    }

    private void dump(byte[] data) throws IOException {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Each byte becomes two upper-case hex digits, masked to 0..255 so -1 prints FF. A
            // newline follows every 32nd byte, otherwise a space.
            hex.append(String.format("%02X", data[i] & 255)).append(i % 32 == 31 ? "\n" : " ");
        }
        // The file is opened in append mode, so each job's dump is added after earlier ones.
        try (FileWriter writer = new FileWriter(new File(getCacheDir(), "spool-dump.txt"), true)) {
            writer.write(hex.append("\n").toString());
        }
    }
}
