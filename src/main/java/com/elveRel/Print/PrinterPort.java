/*
 * BluetoothSpoolerNew gets a port from a Factory for each job, opens it, writes the job to the
 * returned stream, then closes it.
 */
package com.elveRel.Print;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A connection to a printer by its address: open it, write the job to its stream, close it.
 */
public interface PrinterPort {
    OutputStream open(Context context, String address) throws IOException;

    void close() throws IOException;

    interface Factory {
        PrinterPort create();
    }
}
