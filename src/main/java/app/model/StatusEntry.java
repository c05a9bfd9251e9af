/*
 * Status row whose fields are all final except status. The constructor sets status to "NotLoaded"
 * and callers may overwrite it directly; every other field comes from the parameter of the same
 * name.
 */
package app.model;

public final class StatusEntry {
    public final String id;
    public final String name;
    public final String kind;
    public String status;
    public final String uri;
    public final String size;
    public final String path;
    public final String owner;

    public StatusEntry(final String id_p,
                       final String name_p,
                       final String kind_p,
                       final String uri_p,
                       final String size_p,
                       final String path_p,
                       final String owner_p) {
        this.id = id_p;
        this.name = name_p;
        this.kind = kind_p;
        this.status = "NotLoaded";
        this.uri = uri_p;
        this.size = size_p;
        this.path = path_p;
        this.owner = owner_p;
    }

}
