/*
 * Pairs a name and a type with either a value or a label and hint, depending on the constructor;
 * fields that constructor does not set stay null.
 */
package app.cart;

public final class NameValue {
    public final String name;
    public String value;
    public final String type;
    public String label;
    public String hint;

    public NameValue(String name, String value, String type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public NameValue(String name, String type, String label, String hint) {
        this.name = name;
        this.type = type;
        this.label = label;
        this.hint = hint;
    }
}
