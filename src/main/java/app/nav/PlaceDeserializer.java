/*
 * Rebuilds a SearchResult from a JSON object with a required title string and an optional place
 * string decoded by Place.deserialize.
 */
package app.nav;

import com.here.sdk.search.Place;
import com.here.sdk.search.PlaceSerializationException;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.model.SearchResult;

public final class PlaceDeserializer implements JsonDeserializer<SearchResult> {
    @Override
    public final SearchResult deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        if (!(element instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + element);
        }
        JsonObject jsonObject = (JsonObject) element;
        Place place = null;
        try {
            if (jsonObject.get("place") != null) {
                place = Place.deserialize(jsonObject.get("place").getAsString());
            }
        } catch (PlaceSerializationException e) {
            e.printStackTrace();
        }
        // A missing title makes get return null, so getAsString throws.
        SearchResult searchResult = new SearchResult(jsonObject.get("title").getAsString(), place);
        return searchResult;
    }
}
