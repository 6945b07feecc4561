/*
 * Models the badge labels shown on lane entry points as a closed set of subclasses, each fixing
 * its LaneBadgeType and handing its text and optional caption, used as the prefix, to the shared
 * base.
 */
package app.label.ui

import app.marker3.Marker
import app.label.text.RawString
import app.label.text.UiText

sealed class EntryPointLabel(
    open val prefix: UiText?,
    open val text: UiText,
    val type: LaneBadgeType,
) : Marker {

    data class DisabledLabel(override val text: UiText, override val prefix: UiText? = null) :
        EntryPointLabel(null, text, LaneBadgeType.Disabled)

    /**
     * The caption, when given, is exposed as the prefix; a null caption means no prefix.
     */
    data class AhLabel(override val text: UiText, val caption: UiText? = null) :
        EntryPointLabel(caption, text, LaneBadgeType.Ah)

    data class BonusLabel(override val text: UiText, val caption: UiText? = null) :
        EntryPointLabel(caption, text, LaneBadgeType.Bonus)

    data class NewLabel(override val text: UiText) :
        EntryPointLabel(null, text, LaneBadgeType.New)

    data class EtosLabel(override val text: UiText) :
        EntryPointLabel(null, text, LaneBadgeType.Etos)

    data class GallLabel(override val text: UiText, val caption: UiText?) :
        EntryPointLabel(caption, text, LaneBadgeType.Gall)

    /**
     * Accepts only a RawString as text, which the base still reads as a UiText.
     */
    data class FendaTiaLabel(override val text: RawString) :
        EntryPointLabel(null, text, LaneBadgeType.FendaTia)
}
