package printer.drivers;

/**
 * One text item. column times the narrow character width gives its x in dots.
 */
public final class PrintLine {
    public int column = 0;
    public String text = "";
    public boolean bold = false;
    public boolean compressed = false;
}
