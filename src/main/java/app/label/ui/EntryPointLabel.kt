package app.label.ui

import app.marker3.Marker
import app.label.text.RawString
import app.label.text.UiText

/**
 * Each subtype fixes its own badge type; subtypes that take no prefix always pass null to the
 * base.
 */
sealed class EntryPointLabel(
    open val prefix: UiText?,
    open val text: UiText,
    val badgeType: LaneBadgeType,
) : Marker {

    /**
     * A prefix given here is kept on the data class, but the base still receives null.
     */
    data class Disabled(override val text: UiText, override val prefix: UiText? = null) :
        EntryPointLabel(null, text, LaneBadgeType.Disabled)

    data class Ah(override val text: UiText, override val prefix: UiText?) :
        EntryPointLabel(prefix, text, LaneBadgeType.Ah)

    data class Bonus(override val text: UiText, override val prefix: UiText?) :
        EntryPointLabel(prefix, text, LaneBadgeType.Bonus)

    data class New(override val text: UiText) :
        EntryPointLabel(null, text, LaneBadgeType.New)

    data class Etos(override val text: UiText) :
        EntryPointLabel(null, text, LaneBadgeType.Etos)

    data class Gall(override val text: UiText, override val prefix: UiText?) :
        EntryPointLabel(prefix, text, LaneBadgeType.Gall)

    /**
     * Only this label requires a RawString, which is passed on as its UiText.
     */
    data class FendaTia(override val text: RawString) :
        EntryPointLabel(null, text, LaneBadgeType.FendaTia)
}
