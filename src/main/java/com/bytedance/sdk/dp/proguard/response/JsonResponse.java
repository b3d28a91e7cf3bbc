/*
 * Envelope typed to JsonData that also carries a raw JSONObject payload, set and read through
 * plain accessors.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.JsonData;

import org.json.JSONObject;

public class JsonResponse extends BaseResponse<JsonData> {
    public JSONObject payload;

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
