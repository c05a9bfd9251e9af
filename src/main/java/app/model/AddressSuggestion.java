/*
 * An immutable pair of strings for one suggestion row, with both values stored unchanged.
 */
package app.model;

/**
 * One address suggestion of an autocomplete list: the text put into the field when it is picked,
 * and a detail line shown under it.
 */
public final class AddressSuggestion {
    public final String text;
    public final String detail;

    public AddressSuggestion(String text, String detail) {
        this.text = text;
        this.detail = detail;
    }
}
