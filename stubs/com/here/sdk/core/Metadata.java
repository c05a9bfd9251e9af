// A stand-in for the HERE SDK (com.here.sdk.core.Metadata): only the members this app uses.
package com.here.sdk.core;

import java.util.HashMap;
import java.util.Map;

public final class Metadata {
    private final Map<String, Object> values = new HashMap<>();

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public Integer getInteger(String key) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : null;
    }

    public void setCustomValue(String key, CustomMetadataValue value) {
        values.put(key, value);
    }

    public CustomMetadataValue getCustomValue(String key) {
        Object v = values.get(key);
        return v instanceof CustomMetadataValue ? (CustomMetadataValue) v : null;
    }
}
