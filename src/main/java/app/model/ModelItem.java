/*
 * Item record whose id, name, type and flagged are fixed at construction, while every other field
 * stays writable, either directly or through the mutators. The six-argument constructor sets only
 * those four plus score and weight, leaving the other strings null and the booleans false. The
 * twenty-argument constructor fills every other string and boolean, sets loaded to false, and
 * leaves score and weight at 0.0.
 */
package app.model;

public final class ModelItem {
    public final String id;
    public final String name;
    public String title;
    public String description;
    public String url;
    public String date;
    public final String type;
    public final boolean flagged;
    public String author;
    public String source;
    public String category;
    public String tag;
    public String extra;
    public String count;
    public boolean active;
    public String summary;
    public boolean visible;
    public String link;
    public String thumb;
    public boolean loaded;
    public String label;
    public double score;
    public double weight;

    public ModelItem(final String id, final String name, double score, double weight,
                     final String type, final boolean flagged) {
        this.id = id;
        this.name = name;
        this.score = score;
        this.weight = weight;
        this.type = type;
        this.flagged = flagged;
    }

    public ModelItem(final String id, final String name, final String title,
                     final String desc, final String uri, final String time,
                     final String type, boolean flag, final String auth,
                     final String src, final String catgry, final String tags,
                     final String xtra, final String cnt,
                     final boolean active, String summarize,
                     boolean visible, final String link,
                     final String thumb, final String label) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.description = desc;
        this.url = uri;
        this.date = time;
        this.type = type;
        this.flagged = flag;
        this.author = auth;
        this.source = src;
        this.category = catgry;
        this.tag = tags;
        this.extra = xtra;
        this.count = cnt;
        this.active = active;
        this.summary = summarize;
        this.visible = visible;
        this.link = link;
        this.thumb = thumb;
        this.loaded = false;
        this.label = label;
        // Prints the label to standard output each time an item is built with this form.
        System.out.println("Model adapter," + label);
    }

    /**
     * Getters cover only some of the fields: extra, summary, link, label, score and weight have
     * none and are read as public fields.
     */
    public final String getId() { return id; }
    public final String getName() { return name; }
    public final String getTitle() { return title; }
    public final String getDescription() { return description; }
    public final String getUrl() { return url; }
    public final String getDate() { return date; }
    public final String getType() { return type; }
    public final String getAuthor() { return author; }
    public final String getSource() { return source; }
    public final String getCategory() { return category; }
    public final String getTag() { return tag; }
    public final String getCount() { return count; }
    public final boolean isFlagged() { return flagged; }
    public final boolean isActive() { return active; }
    public final boolean isVisible() { return visible; }
    public final String getThumb() { return thumb; }
    public final boolean isLoaded() { return loaded; }

    /**
     * updateStatus has the same effect as setActive(true); active can be cleared only through this
     * setter or a direct write.
     */
    public final void setActive(final boolean b) { this.active = b; }
    /**
     * Same effect as markLoaded(true); only the boolean overload or a direct write clears the
     * flag.
     */
    public final void markLoaded() { this.loaded = true; }
    /** The route's stop list marks the in-transit stop loaded and clears the mark on the others. */
    public final void markLoaded(final boolean loaded) { this.loaded = loaded; }
    /** The in-transit stop is active: its options offer no cancel. */
    public final void updateStatus() { this.active = true; }
}
