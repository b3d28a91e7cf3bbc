/*
 * Common envelope for server replies: parseJson reads ret, msg, req_id and an optional extra
 * object, while typed data is stored separately through setData. A ret of 0 means success, and
 * since ret starts at -1, an unparsed response is never successful.
 */
package com.bytedance.sdk.dp.proguard.response;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.monitor.RetCodeMonitor;
import com.bytedance.sdk.dp.proguard.util.JsonUtils;

import org.json.JSONObject;

public class BaseResponse<T> {
    public int ret = -1;
    public String msg;
    public String reqId;
    public T data;
    public ExtraInfo extra;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getReqId() {
        return reqId;
    }

    public T getData() {
        return data;
    }

    @NonNull
    public ExtraInfo getExtra() {
        // Never null: when the reply had no extra, a fresh ExtraInfo with adMode -1 is returned
        // but not stored, so changes made to it are lost.
        return this.extra == null ? new ExtraInfo() : this.extra;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public boolean isSuccess() {
        return getRet() == 0;
    }

    public void parseJson(JSONObject json) {
        // A null object leaves every field at its default.
        if (json == null) {
            return;
        }
        setRet(JsonUtils.getInt(json, "ret"));
        setMsg(JsonUtils.getString(json, "msg"));
        setReqId(JsonUtils.getString(json, "req_id"));
        JSONObject extraJson = JsonUtils.getJsonObject(json, "extra");
        if (extraJson != null) {
            ExtraInfo extra = new ExtraInfo();
            // A missing ad_mode keeps -1, the same value as the ExtraInfo default.
            extra.setAdMode(JsonUtils.optInt(extraJson, "ad_mode", -1));
            extra.setAbTest(JsonUtils.optString(extraJson, "abtest", null));
            setExtra(extra);
        }
    }

    public void setRet(int ret) {
        // TextResponse does not report its ret code
        if (!(this instanceof TextResponse)) {
            RetCodeMonitor.report(ret);
        }
        // Reporting happens on every call, whether from parseJson or elsewhere, so setting ret
        // twice reports it twice.
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }

    public static class ExtraInfo {
        public String abTest;
        public int adMode = -1;

        public String getAbTest() {
            return abTest;
        }

        public int getAdMode() {
            return adMode;
        }

        public void setAbTest(String abTest) {
            this.abTest = abTest;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }
    }
}
