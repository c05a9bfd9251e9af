/*
 * A static slot for the one running print job; nothing here creates instance, so it stays null
 * until other code sets it.
 */
package app.printing;

/**
 * The print job running now (one at a time): its name and its printout.
 */
public final class PrintJobLock {
    public static PrintJobLock instance;
    public String jobName;
    public ReceiptPrinter currentJob;
}
