/*
 * Immutable pairing of a display title and an optional place. Because place is stored as passed, a
 * suggestion without a found place carries null there.
 */
package app.model;

import com.here.sdk.search.Place;

/**
 * A saved or suggested search result: the text shown and, when the search found one, its place.
 * Kept in the recent places preference as JSON (see PlaceSerializer).
 */
public final class SearchResult {
    public final String title;
    public final Place place;

    public SearchResult(String title, Place place) {
        this.title = title;
        this.place = place;
    }
}
