/*
 * One callback, carrying the adapter position of the tapped contact row.
 */
package app.listener;

/** A tap on a place's phone, e-mail or web row. */
public interface PhoneActionListener {
    void onContactClick(int position);
}
