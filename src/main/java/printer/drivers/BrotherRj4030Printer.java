/*
 * Printer model that reports code page 0 and a fixed model name, leaving all other behaviour to
 * PrinterModel.
 */
package printer.drivers;

import android.content.Context;

public final class BrotherRj4030Printer extends PrinterModel {
    public BrotherRj4030Printer(Context context) {
        super(context);
    }

    @Override
    public final int getCodePage() {
        return 0;
    }

    @Override
    public final String getModelName() {
        return "Brother RJ4030";
    }
}
