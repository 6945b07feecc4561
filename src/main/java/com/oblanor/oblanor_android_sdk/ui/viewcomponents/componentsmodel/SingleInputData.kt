/*
 * Input text paired with a flag: required but null or empty.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel

internal data class SingleInputData(val text: String, val isTextRequiredAndItsNullOrEmpty: Boolean)
