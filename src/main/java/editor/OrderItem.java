/*
 * The two item kinds, stored as a view's tag by TextItem.
 */
package editor;

/**
 * Tag of a view added on the photo: what kind of item it is.
 */
public enum OrderItem {
    TEXT, EMOJI
}
