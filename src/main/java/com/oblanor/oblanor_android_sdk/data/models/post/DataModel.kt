/*
 * Holds one feedback answer entry: a label and a value of any type, plus a string type tag.
 */
package com.oblanor.oblanor_android_sdk.data.models.post

data class DataModel(
    val label : Any,
    val type : String,
    val value : Any
)
