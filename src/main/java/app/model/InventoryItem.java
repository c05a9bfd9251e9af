/*
 * An immutable three-string row whose values are stored as passed, with no checking or conversion.
 */
package app.model;

/**
 * One row of a customer's inventory list: its name, type and terms (terms may come as the text
 * "null").
 */
public final class InventoryItem {
    public final String name;
    public final String type;
    public final String terms;

    public InventoryItem(String name, String type, String terms) {
        this.name = name;
        this.type = type;
        this.terms = terms;
    }
}
