/*
 * An immutable pair of a kind number and its display text, both final and set only in the
 * constructor.
 */
package androidx.appcompat.widget;

/**
 * One entry of a picker list: kind 0 is the leading "Choose ..." prompt, kind 1 an entry taken
 * from the server, with the text shown for it.
 */
public final class SpinnerEntry {
    public final int kind;
    public final String text;

    public SpinnerEntry(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }
}
