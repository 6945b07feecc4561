/*
 * Describes receipt sections, each pairing an optional header with a body block of one badge
 * style. Each subclass fixes both base values: a header content built from headerText, or null,
 * and a LineBlock of its style built from bodyLines. Callers choose a subclass and read
 * shieldGroupContent and lineBlock from the base, which also implements Marker. For example,
 * AhWithOutlinedHeader(t, l) yields AngledOutlinedHeader(t) and a LineBlock.Ah(l) whose kind is
 * BadgeStyle.Ah.
 */
package app.receipt.section

import app.label.api.LabelParts
import app.marker3.Marker
import app.label.text.UiText

/**
 * A receipt section: optional header content above a typed body block.
 */
sealed class ReceiptSection(
    val shieldGroupContent: LandaRoGroupContent?,
    val lineBlock: LineBlock
) : Marker {

    /**
     * The headless form sets shieldGroupContent to null, so anything reading the base property
     * must handle null.
     */
    data class Ah(val bodyLines: List<LabelParts>) :
        ReceiptSection(
            shieldGroupContent = null,
            lineBlock = LineBlock.Ah(bodyLines)
        )

    /**
     * The outlined and underlined forms differ only in which header content wraps headerText; both
     * keep an Ah body.
     */
    data class AhWithOutlinedHeader(
        val headerText: UiText,
        val bodyLines: List<LabelParts>
    ) : ReceiptSection(
        shieldGroupContent = LandaRoGroupContent.AngledOutlinedHeader(headerText),
        lineBlock = LineBlock.Ah(bodyLines)
    )

    data class AhWithUnderlinedHeader(
        val headerText: UiText,
        val bodyLines: List<LabelParts>
    ) : ReceiptSection(
        shieldGroupContent = LandaRoGroupContent.AngledUnderlinedHeader(headerText),
        lineBlock = LineBlock.Ah(bodyLines)
    )

    data class FendaTia(val bodyLines: List<LabelParts>) :
        ReceiptSection(
            shieldGroupContent = null,
            lineBlock = LineBlock.FendaTia(bodyLines)
        )

    data class Bonus(val bodyLines: List<LabelParts>) :
        ReceiptSection(
            shieldGroupContent = null,
            lineBlock = LineBlock.Bonus(bodyLines)
        )

    /**
     * Despite Ah in the name, the header is BonusAngledHeader and the body is a Bonus block, so
     * lineBlock.kind is BadgeStyle.Bonus.
     */
    data class BonusWithAhAngledHeader(
        val headerText: UiText,
        val bodyLines: List<LabelParts>
    ) : ReceiptSection(
        shieldGroupContent = LandaRoGroupContent.BonusAngledHeader(headerText),
        lineBlock = LineBlock.Bonus(bodyLines)
    )

    data class BonusWithOutlinedHeader(
        val headerText: UiText,
        val bodyLines: List<LabelParts>
    ) : ReceiptSection(
        shieldGroupContent = LandaRoGroupContent.BonusOutlinedHeader(headerText),
        lineBlock = LineBlock.Bonus(bodyLines)
    )

    data class BonusWithUnderlinedHeader(
        val headerText: UiText,
        val bodyLines: List<LabelParts>
    ) : ReceiptSection(
        shieldGroupContent = LandaRoGroupContent.BonusUnderlinedHeader(headerText),
        lineBlock = LineBlock.Bonus(bodyLines)
    )

    /**
     * Etos comes bare or with an underlined header, and the body is an Etos block either way.
     */
    data class Etos(val bodyLines: List<LabelParts>) :
        ReceiptSection(
            shieldGroupContent = null,
            lineBlock = LineBlock.Etos(bodyLines)
        )

    data class EtosWithUnderlinedHeader(
        val headerText: UiText,
        val bodyLines: List<LabelParts>
    ) : ReceiptSection(
        shieldGroupContent = LandaRoGroupContent.EtosUnderlinedHeader(headerText),
        lineBlock = LineBlock.Etos(bodyLines)
    )

    /**
     * Among these subclasses Gall appears only with an underlined header, so its
     * shieldGroupContent is never null.
     */
    data class GallWithUnderlinedHeader(
        val headerText: UiText,
        val bodyLines: List<LabelParts>
    ) : ReceiptSection(
        shieldGroupContent = LandaRoGroupContent.GallUnderlinedHeader(headerText),
        lineBlock = LineBlock.Gall(bodyLines)
    )

    /**
     * New and TieredDiscount exist only without a header here.
     */
    data class New(val bodyLines: List<LabelParts>) :
        ReceiptSection(
            shieldGroupContent = null,
            lineBlock = LineBlock.New(bodyLines)
        )

    /**
     * Data-class equality compares only bodyLines, and headerText where present, because both base
     * values are derived from them.
     */
    data class TieredDiscount(val bodyLines: List<LabelParts>) :
        ReceiptSection(
            shieldGroupContent = null,
            lineBlock = LineBlock.TieredDiscount(bodyLines)
        )
}
