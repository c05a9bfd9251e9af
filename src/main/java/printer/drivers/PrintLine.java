package printer.drivers;

/**
 * One text item. size times the narrow character width gives its x in dots.
 */
public final class PrintLine {
    public int size = 0;
    public String text = "";
    public boolean bold = false;
}
