/*
 * Builds Item2.SectionRow price rows. PriceFormatter turns the same BigDecimal into both the label
 * and the uiText, and the row style is passed through unchanged. The two builders differ only in
 * the header: a ResourceString from an id, or a RawString from given text.
 */
package app.cache.bubble

import formatting.PriceFormatter
import app.label.text.RawString
import app.label.text.ResourceString
import java.math.BigDecimal
import receipt.Item2

object BubbleFactory {

    fun createBubble(
        header: Int,
        value : BigDecimal,
        colorScheme: Item2.SectionRow.RowStyle
    ) = Item2.SectionRow(
        header = ResourceString(header, null),
        label  = PriceFormatter.format(value),
        rowStyle     = colorScheme,
        uiText     = PriceFormatter.toUiText(value)
    )

    fun createTitledBubble(
        title: String,
        value : BigDecimal,
        colorScheme: Item2.SectionRow.RowStyle
    ) = Item2.SectionRow(
        header = RawString(title),
        label  = PriceFormatter.format(value),
        rowStyle     = colorScheme,
        uiText     = PriceFormatter.toUiText(value)
    )
}
