/*
 * Envelope typed to TextData with an extra text string; setRet does not report ret codes for this
 * type.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.TextData;

public class TextResponse extends BaseResponse<TextData> {

    public String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
