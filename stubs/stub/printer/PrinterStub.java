// Stand-in for Bluetooth receipt printers: the devices at the other end of the print spooler's
// connection. Each paired printer (by address) keeps every byte it was sent, for tests to read.
// Install with BluetoothSpoolerNew.ports = printerStub; an address not added fails like an
// unreachable printer.
package stub.printer;

import android.content.Context;

import com.elveRel.Print.PrinterPort;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class PrinterStub implements PrinterPort.Factory {
    private final Map<String, ByteArrayOutputStream> printers = new HashMap<>();
    private int jobs;

    public synchronized PrinterStub addPrinter(String address) {
        printers.put(address.toUpperCase(), new ByteArrayOutputStream());
        return this;
    }

    public synchronized byte[] bytes(String address) {
        ByteArrayOutputStream out = printers.get(address.toUpperCase());
        return out == null ? new byte[0] : out.toByteArray();
    }

    public String text(String address) {
        return new String(bytes(address), StandardCharsets.ISO_8859_1);
    }

    /** Jobs received so far (connections that were closed). */
    public synchronized int jobs() {
        return jobs;
    }

    @Override
    public PrinterPort create() {
        return new PrinterPort() {
            private ByteArrayOutputStream target;

            @Override
            public OutputStream open(Context context, String address) throws IOException {
                synchronized (PrinterStub.this) {
                    target = address == null ? null : printers.get(address.toUpperCase());
                }
                if (target == null) {
                    throw new IOException("Unable to connect to printer " + address);
                }
                return new OutputStream() {
                    @Override
                    public void write(int b) {
                        synchronized (PrinterStub.this) {
                            target.write(b);
                        }
                    }

                    @Override
                    public void write(byte[] b, int off, int len) {
                        synchronized (PrinterStub.this) {
                            target.write(b, off, len);
                        }
                    }
                };
            }

            @Override
            public void close() {
                synchronized (PrinterStub.this) {
                    if (target != null) {
                        jobs++;
                    }
                }
            }
        };
    }
}
