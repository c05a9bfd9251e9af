package app.nav;

import com.here.sdk.search.Place;
import com.here.sdk.search.PlaceSerializationException;

import json.JsonDeserializer;
import json.JsonElement;
import json.JsonObject;

import model.SearchResult;

public final class PlaceDeserializer implements JsonDeserializer {
    @Override
    public final SearchResult deserialize(JsonElement element) {
        if (!(element instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + element);
        }
        JsonObject jsonObject = (JsonObject) element;
        Place place = null;
        try {
            // A missing "place", or one that fails to deserialize, leaves the result with a null
            // place.
            if (jsonObject.members.get("place") != null) {
                place = Place.deserialize(jsonObject.members.get("place").getAsString());
            }
        } catch (PlaceSerializationException e) {
            // The failure is printed and decoding continues, so one bad place does not lose the
            // title.
            e.printStackTrace();
        }
        SearchResult searchResult = new SearchResult(jsonObject.members.get("title").getAsString(), place);
        return searchResult;
    }
}
