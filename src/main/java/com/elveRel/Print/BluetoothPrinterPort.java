/*
 * Opens an RFCOMM socket to a paired printer by its Bluetooth address and returns the socket's
 * output stream; close ends that socket. One instance holds at most one socket, so each job needs
 * its own port, or a close before the next open.
 */
package com.elveRel.Print;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * A paired Bluetooth printer reached over the serial port profile (RFCOMM).
 */
public final class BluetoothPrinterPort implements PrinterPort {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothSocket socket;

    @SuppressLint("MissingPermission")
    @Override
    public OutputStream open(Context context, String address) throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new IOException("Bluetooth is not available");
        }
        // checkBluetoothAddress accepts only upper-case hex pairs separated by colons, so a null,
        // lower-case or malformed address fails before any connection attempt.
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new IOException("No printer selected");
        }
        // A discovery that is still running slows the connection, so it is stopped first.
        adapter.cancelDiscovery();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        // connect blocks until the printer answers or an IOException is thrown. On a throw the
        // socket stays in the field, so close can still release it.
        socket.connect();
        return socket.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
