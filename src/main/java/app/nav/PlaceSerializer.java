package app.nav;

import com.here.sdk.search.Place;

import json.JsonElement;
import json.JsonNull;
import json.JsonObject;
import json.JsonPrimitive;
import json.JsonSerializer;

import model.SearchResult;

public final class PlaceSerializer implements JsonSerializer {
    @Override
    public final JsonObject serialize(Object entity) {
        SearchResult searchResult = (SearchResult) entity;
        JsonObject jsonObject = new JsonObject();
        JsonElement title;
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
        jsonObject.members.put("title", title);
        JsonElement place;
        Place place2 = searchResult.place;
        if (place2 != null) {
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
        jsonObject.members.put("place", place);
        return jsonObject;
    }
}
