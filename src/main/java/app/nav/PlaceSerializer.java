/*
 * Turns a SearchResult into a JSON object with a title key and a place key, the format
 * PlaceDeserializer reads back.
 */
package app.nav;

import com.here.sdk.search.Place;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.model.SearchResult;

public final class PlaceSerializer implements JsonSerializer<SearchResult> {
    @Override
    public final JsonObject serialize(SearchResult entity, Type type, JsonSerializationContext context) {
        SearchResult searchResult = entity;
        JsonObject jsonObject = new JsonObject();
        JsonElement title;
        // A null title is written as JSON null rather than left out.
        String title2 = searchResult.title;
        String str = null;
        if (title2 == null) {
            title = JsonNull.INSTANCE;
        } else {
            title = new JsonPrimitive(title2);
        }
        if (title == null) {
            title = JsonNull.INSTANCE;
        }
        jsonObject.add("title", title);
        JsonElement place;
        Place place2 = searchResult.place;
        if (place2 != null) {
            // The place is stored as its compact serialized string, not a nested object; e.g.
            // title "Cafe" with no place gives {"title":"Cafe","place":null}.
            str = place2.serializeCompact();
        }
        if (str == null) {
            place = JsonNull.INSTANCE;
        } else {
            place = new JsonPrimitive(str);
        }
        if (place == null) {
            place = JsonNull.INSTANCE;
        }
        jsonObject.add("place", place);
        return jsonObject;
    }
}
