/*
 * Groups ten Int values, one per styled element such as header, buttons, text and required marks,
 * in one immutable data class.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class Theme(
    val headerBgColor: Int,
    val headerTextColor: Int,
    val selectedControlColor: Int,
    val actionButtonBgColor: Int,
    val previousButtonBgColor: Int,
    val darkTextColor: Int,
    val grayTextColor: Int,
    val requiredMarkColor: Int,
    val previousButtonTextColor: Int,
    val actionButtonTextColor: Int
)
