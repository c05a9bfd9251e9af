/*
 * Mutable status record with two constructors that map their parameters onto fields under
 * different names; only uri and ident are final. Both constructors start status at "0", state at
 * "NotLoaded" and loaded at false.
 */
package app.model;

public final class StatusRecord {
    public String title;
    public String subtitle;
    public String author;
    public String status;
    public final String  uri;
    public String size;
    public String state;
    public final String ident;
    public String path;
    public String key;
    public String label;
    public boolean loaded;
    public String error;
    public String extra;
    public String note;
    public boolean ready;


    /**
     * name goes to title, descri to subtitle, category to author, source to error and extra to
     * path; the key, label, extra, note and ready fields stay null or false.
     */
    public StatusRecord(String name, String descri, String category,
                        String uri, String size, String source, String ident,
                        String extra) {
        this.title = name;
        this.subtitle = descri;
        this.author = category;
        // set default status to 0
        this.status = "0";
        this.uri = uri;
        this.size = size;
        this.state = "NotLoaded";
        this.error = source;
        this.ident = ident;
        loaded = false;
        this.path = extra;
    }

    /**
     * Names shift here: title goes to key, key to uri, arg to ident, path to label, state to note
     * and label to extra. The state argument never reaches the state field, and title, subtitle,
     * author, size, path and error stay null.
     */
    public StatusRecord(String title, String key,
                        String arg, String path,
                        String state, String label, boolean ready) {
        this.key = title;
        this.status = "0";
        this.uri = key;
        this.state = "NotLoaded";
        this.ident = arg;
        this.label = path;
        this.loaded = false;
        this.note = state;
        this.extra = label;
        this.ready = ready;
    }

}
