/*
 * Stand-in for the Face++ SDK's FaceppResult (com.facepp.result): one value of the service's JSON
 * answer.
 */
package com.facepp.result;

import com.facepp.error.FaceppParseException;
import com.google.gson.JsonElement;

public class FaceppResult {
    public enum JsonType {JSON, ARRAY}

    private final JsonElement json;

    public FaceppResult(JsonElement json) {
        this.json = json;
    }

    public FaceppResult get(String key) throws FaceppParseException {
        if (!json.isJsonObject() || !json.getAsJsonObject().has(key)) {
            throw new FaceppParseException("No value for " + key);
        }
        return new FaceppResult(json.getAsJsonObject().get(key));
    }

    public FaceppResult get(int index) throws FaceppParseException {
        if (!json.isJsonArray() || index < 0 || index >= json.getAsJsonArray().size()) {
            throw new FaceppParseException("No value at " + index);
        }
        return new FaceppResult(json.getAsJsonArray().get(index));
    }

    public FaceppResult get(String key, JsonType type) throws FaceppParseException {
        FaceppResult value = get(key);
        if (type == JsonType.JSON ? !value.json.isJsonObject() : !value.json.isJsonArray()) {
            throw new FaceppParseException(key + " is not of type " + type);
        }
        return value;
    }

    public int getCount() throws FaceppParseException {
        if (!json.isJsonArray()) {
            throw new FaceppParseException("Not an array");
        }
        return json.getAsJsonArray().size();
    }

    @Override
    public String toString() {
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
