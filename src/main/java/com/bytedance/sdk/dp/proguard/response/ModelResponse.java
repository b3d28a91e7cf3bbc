/*
 * Response envelope whose data field holds a single ModelData object.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.ModelData;

public class ModelResponse extends BaseResponse<ModelData> {

}
