/*
 * Thin wrappers over the org.json opt methods, so parsers can read a field in one call without
 * catching JSONException.
 */
package com.bytedance.sdk.dp.proguard.util;

import org.json.JSONObject;

/**
 * Reads values without throwing: a missing or mistyped value gives the fallback.
 */
public class JsonUtils {

    /**
     * A missing or non-numeric value gives 0, and a missing string gives "".
     */
    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }

    /**
     * Gives null when the key is absent or not an object, so callers must check before reading
     * from it.
     */
    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json.optJSONObject(key);
    }

    public static int optInt(JSONObject json, String key, int fallback) {
        return json.optInt(key, fallback);
    }

    public static String optString(JSONObject json, String key, String fallback) {
        return json.optString(key, fallback);
    }
}
