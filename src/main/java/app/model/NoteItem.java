/*
 * Immutable holder of three text values for one note row, stored exactly as passed in the
 * constructor order name, comments, title.
 */
package app.model;

/**
 * One note in a notes list: the heading (author and time), the note text, and the author, whose
 * first letter is shown as the badge.
 */
public final class NoteItem {
    public final String name;
    public final String comments;
    public final String title;

    public NoteItem(String name, String comments, String title) {
        this.name = name;
        this.comments = comments;
        this.title = title;
    }
}
