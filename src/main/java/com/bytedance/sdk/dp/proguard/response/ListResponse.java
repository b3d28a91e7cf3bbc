/*
 * Raw-typed envelope whose data is expected to be a List of ListItem, with an optional raw
 * JSONArray kept alongside. getData and getList both return an empty list instead of null.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ListResponse extends BaseResponse {
    public JSONArray dataArray;

    public void setDataArray(JSONArray dataArray) {
        this.dataArray = dataArray;
    }

    @Override
    public Object getData() {
        return getList();
    }

    public List<ListItem> getList() {
        // The cast is unchecked, so the element types of whatever setData stored are not verified
        // here.
        List<ListItem> data = (List<ListItem>) super.getData();
        // The empty list is created anew on each call and never stored.
        return data == null ? new ArrayList<>() : data;
    }

    public JSONArray getDataArray() {
        return dataArray;
    }
}
