/*
 * Describes one selectable POI category on the routing screen. The icon, code and label are fixed;
 * only the on/off state changes.
 */
package app.model;

/**
 * One category of the POI sheet on the routing screen: its icon, its HERE category code and its
 * label, and whether the user has switched it on.
 */
public final class Poi {
    public final int iconRes;
    public final String code;
    public final String label;
    /**
     * Not set by the constructor, so every category starts switched off (false) until the user
     * turns it on.
     */
    public boolean enabled;

    public Poi(int iconRes, String code, String label) {
        this.iconRes = iconRes;
        this.code = code;
        this.label = label;
    }
}
