/*
 * Holds one shared text constant for the printer screens' default label.
 */
package settings;

/**
 * Labels of the printer screens.
 */
public final class PrinterLabels {
    public static final String defaultLabel = "Default";
}
