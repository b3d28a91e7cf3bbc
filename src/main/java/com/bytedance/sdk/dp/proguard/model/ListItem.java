package com.bytedance.sdk.dp.proguard.model;

/**
 * Plain data that a response carries.
 */
public class ListItem {
}
