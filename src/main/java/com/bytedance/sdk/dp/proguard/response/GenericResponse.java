/*
 * Envelope with untyped data plus type, total and title fields, which have setters but are read
 * directly as public fields.
 */
package com.bytedance.sdk.dp.proguard.response;

public class GenericResponse extends BaseResponse<Object> {
    public int type;
    public int total;
    public String title;

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
