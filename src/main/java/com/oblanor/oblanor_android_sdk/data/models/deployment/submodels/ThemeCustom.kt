/*
 * Holds optional colour settings, each kept as a string, for error, selected-control, header and
 * button styling.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * All nine fields default to null, so any colour left unset stays null.
 */
data class ThemeCustom(
    val errorColor: String? = null,
    val selectedControlColor: String? = null,
    val headerTextColor: String? = null,
    val headerBgColor: String? = null,
    val previousButtonBgColor: String? = null,
    val actionButtonBgColor: String? = null,
    val actionButtonColor: String? = null,
    val previousButtonTextColor: String? = null,
    val actionButtonTextColor: String? = null
)
