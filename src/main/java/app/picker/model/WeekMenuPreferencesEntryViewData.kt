/*
 * Texts for the preferences entry (title, subtitle and call to action), each defaulting to a fixed
 * string resource.
 */
package app.picker.model

import app.label.text.ResourceString
import app.label.text.UiText

data class WeekMenuPreferencesEntryViewData(
    val title: UiText = ResourceString(2131954901, null),
    val subtitle: UiText = ResourceString(2131954900, null),
    val cta: UiText = ResourceString(2131954899, null)
)
