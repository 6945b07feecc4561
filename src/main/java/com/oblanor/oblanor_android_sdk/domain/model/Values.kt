/*
 * Holds an id with a default and a viewer string value.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class Values(
    val id: String,
    val defaultValue: String,
    val viewerValue: String
)
