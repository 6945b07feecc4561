/*
 * Pairs a banner's text with a fixed BadgeStyle. Each of the eight subclasses hard-wires the style
 * of the same name, so choosing a subclass chooses its style. Because style is internal, only code
 * in this module can read it.
 */
package promo

import app.label.api.BadgeStyle
import app.label.text.UiText

/** Text shown inside a banner, together with the badge style it is drawn with. */
sealed class TextStyle2(text: UiText, internal val style: BadgeStyle) {
    /**
     * Each subclass supplies text through its own constructor property, so text is what that data
     * class's equals and copy work on.
     */
    abstract val text: UiText

    data class FendaTia(override val text: UiText) : TextStyle2(text, BadgeStyle.FendaTia)
    data class Bonus(override val text: UiText) : TextStyle2(text, BadgeStyle.Bonus)
    data class Disabled(override val text: UiText) : TextStyle2(text, BadgeStyle.Disabled)
    data class New(override val text: UiText) : TextStyle2(text, BadgeStyle.New)
    data class TieredDiscount(override val text: UiText) : TextStyle2(text, BadgeStyle.TieredDiscount)
    data class Gall(override val text: UiText) : TextStyle2(text, BadgeStyle.Gall)
    data class Ah(override val text: UiText) : TextStyle2(text, BadgeStyle.Ah)
    data class Etos(override val text: UiText) : TextStyle2(text, BadgeStyle.Etos)
}
