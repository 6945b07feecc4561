/*
 * Wraps a list of label parts with a fixed BadgeStyle. Each subclass overrides lines and passes
 * the same list and its own style constant to the base, so kind is set only by which subclass is
 * built.
 */
package app.receipt.section

import app.label.api.BadgeStyle
import app.label.api.LabelParts

/**
 * Body lines of a receipt section, tagged with the badge style they belong to.
 */
sealed class LineBlock(
    open val lines: List<LabelParts>,
    val kind: BadgeStyle
) {
    /**
     * lines is a data-class property, so equals, hashCode and copy use it; kind is a base property
     * outside the constructor, so they ignore it.
     */
    data class Ah(override val lines: List<LabelParts>) :
        LineBlock(lines, BadgeStyle.Ah)

    data class FendaTia(override val lines: List<LabelParts>) :
        LineBlock(lines, BadgeStyle.FendaTia)

    data class Bonus(override val lines: List<LabelParts>) :
        LineBlock(lines, BadgeStyle.Bonus)

    data class Etos(override val lines: List<LabelParts>) :
        LineBlock(lines, BadgeStyle.Etos)

    data class Gall(override val lines: List<LabelParts>) :
        LineBlock(lines, BadgeStyle.Gall)

    data class New(override val lines: List<LabelParts>) :
        LineBlock(lines, BadgeStyle.New)

    data class TieredDiscount(override val lines: List<LabelParts>) :
        LineBlock(lines, BadgeStyle.TieredDiscount)
}
