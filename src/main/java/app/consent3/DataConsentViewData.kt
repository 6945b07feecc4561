/*
 * Immutable holder of a consent screen's texts and its two offsite monetization toggles, with a
 * separate enabled flag for the share toggle.
 */
package app.consent3

import app.label.text.UiText

data class DataConsentViewData (
    val title: String,
    val introduction: String,
    val closing: String,
    val saveButtonText: UiText,
    val offsiteMonetizationUseDataText: String,
    val offsiteMonetizationShareDataText: String,
    val isOffsiteMonetizationUseDataOn: Boolean,
    val isOffsiteMonetizationShareDataOn: Boolean,
    val isOffsiteMonetizationShareDataEnabled: Boolean
)
