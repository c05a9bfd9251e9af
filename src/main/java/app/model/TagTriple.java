/*
 * The constructor stores its title parameter in the field called name, so that field and its
 * parameter have different names.
 */
package app.model;

/**
 * Immutable holder for three strings.
 */
public final class TagTriple {

    public final String tag;
    public final String name;
    public final String typ;

    public TagTriple(final String tag, final String title, final String typ) {
        this.tag = tag;
        this.name = title;
        this.typ = typ;
    }

}
