/*
 * Response envelope whose data field holds a list of AdItem entries.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.AdItem;

import java.util.List;

public class AdListResponse extends BaseResponse<List<AdItem>> {

}
