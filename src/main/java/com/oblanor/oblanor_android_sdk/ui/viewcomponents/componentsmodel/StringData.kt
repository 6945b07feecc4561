/*
 * A string plus a flag marking it required yet empty or null.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

internal data class StringData(
    val string: String,
    val isStringRequiredAndItsEmptyOrNull: Boolean
)
