/*
 * Item data read through getters, with most fields final and set once by one of three
 * constructors; note, selected and extraA through extraC stay writable, and note can also be
 * changed through setNote. The three constructors take their arguments in different orders and
 * leave different fields null, so a getter's result depends on which form built the item.
 */
package app.model;

public final class ItemModel {
    public final String key;
    public final String title;
    public final String subtitle;
    public String note;
    public final String code;
    public final String labelA;
    public final String labelB;
    public final String imageUrl;
    public final boolean enabled;
    /**
     * No getter or setter exists for this field, so callers change it directly; every constructor
     * leaves it false.
     */
    public boolean selected;
    public String extraA;
    public String extraB;
    public String extraC;

    public final String getKey() { return key; }
    public final String getTitle() { return title; }
    public final String getSubtitle() { return subtitle; }
    public final String getNote() { return note; }
    public final void setNote(final String n) {note = n; }
    public final String getCode() { return code; }
    public final boolean isEnabled() { return enabled; }
    public final String getLabelA() { return labelA; }
    public final String getLabelB() { return labelB; }
    public final String getImageUrl() { return imageUrl; }
    public final String getExtraA() { return  extraA; }
    public final String getExtraB() { return extraB; }
    public final String getExtraC() { return extraC; }

    /**
     * Short form: enabled is false and labelA, labelB and imageUrl are empty strings, while extraA
     * through extraC stay null.
     */
    public ItemModel(final String key_p,
                     final String title_p,
                     final String subtitle_p,
                     final String note_p,
                     final String code_p) {
        this.key = key_p;
        this.title = title_p;
        this.subtitle = subtitle_p;
        this.note = note_p;
        this.code = code_p;
        this.enabled = false;
        this.selected = false;
        this.imageUrl = "";
        this.labelA = "";
        this.labelB = "";
    }
    // the first argument is not stored
    public ItemModel(final String ignored_p,
                     final String key_p,
                     final String title_p,
                     final String subtitle_p,
                     final String note_p,
                     final String code_p,
                     final String labelA_p,
                     final String labelB_p,
                     final String imageUrl_p,
                     final boolean enabled_p,
                     final String ea_p) {
        // Unlike the ten-argument form, this one takes the labels before imageUrl and puts enabled
        // near the end; extraA and extraB start empty and ea_p goes to extraC.
        this.key = key_p;
        this.title = title_p;
        this.subtitle = subtitle_p;
        this.note = note_p;
        this.code = code_p;
        this.labelA = labelA_p;
        this.labelB = labelB_p;
        this.imageUrl = imageUrl_p;
        this.extraA = "";
        this.extraB = "";
        this.enabled = enabled_p;
        extraC = ea_p;
    }
    /**
     * enabled follows code, then imageUrl comes before the labels. grade_p lands in extraC while
     * extraA and extraB stay null, so their getters return null for items built this way.
     */
    public ItemModel(final String key_p,
                     final String title_p,
                     final String subtitle_p,
                     final String note_p,
                     final String code_p,
                     final boolean enabled_p,
                     final String imageUrl_p,
                     final String labelA_p,
                     final String labelB_p,
                     final String grade_p) {
        this.key = key_p;
        this.title = title_p;
        this.subtitle = subtitle_p;
        this.note = note_p;
        this.code = code_p;
        this.enabled = enabled_p;
        this.selected = false;
        this.imageUrl = imageUrl_p;
        this.labelA = labelA_p;
        this.labelB = labelB_p;
        extraC = grade_p;
    }
}
