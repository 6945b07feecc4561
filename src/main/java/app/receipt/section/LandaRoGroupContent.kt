package app.receipt.section

import app.label.text.UiText

/**
 * The header of a receipt section: its text, drawn in the badge shape its name gives (outlined,
 * underlined or angled).
 */
sealed class LandaRoGroupContent(val text: UiText, val shape: LandaRoShapeStyle) {

    /** The shapes the badge behind a header is drawn in. */
    enum class LandaRoShapeStyle { Filled, Underlined, Outlined, Angled }

    class AngledOutlinedHeader(text: UiText) : LandaRoGroupContent(text, LandaRoShapeStyle.Outlined)

    class AngledUnderlinedHeader(text: UiText) : LandaRoGroupContent(text, LandaRoShapeStyle.Underlined)

    class BonusAngledHeader(text: UiText) : LandaRoGroupContent(text, LandaRoShapeStyle.Angled)

    class BonusOutlinedHeader(text: UiText) : LandaRoGroupContent(text, LandaRoShapeStyle.Outlined)

    class BonusUnderlinedHeader(text: UiText) : LandaRoGroupContent(text, LandaRoShapeStyle.Underlined)

    class EtosUnderlinedHeader(text: UiText) : LandaRoGroupContent(text, LandaRoShapeStyle.Underlined)

    class GallUnderlinedHeader(text: UiText) : LandaRoGroupContent(text, LandaRoShapeStyle.Underlined)
}
