/*
 * Result row with a fixed id, name and kind and a writable answer, notes, size, path and owner.
 * The constructor takes size, path and owner from the caller but starts answer at "Yes" and notes
 * at an empty string, so neither is null after construction.
 */
package app.model;

public final class ResultEntry {
    public final String id;
    public final String name;
    public final String kind;
    public String answer;
    public String notes;
    public String size;
    public String path;
    public String owner;

    public ResultEntry(final String id_p,
                       final String name_p,
                       final String kind_p,
                       final String size_p,
                       final String path_p,
                       final String owner_p) {

        this.id = id_p;
        this.name = name_p;
        this.kind = kind_p;
        this.answer = "Yes";
        this.notes = "";
        this.size = size_p;
        this.path = path_p;
        this.owner = owner_p;
    }
}
