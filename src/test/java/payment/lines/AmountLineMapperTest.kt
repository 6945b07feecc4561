/*
 * Maps two additional items through AmountLineMapper and checks each SectionRow's header, amount
 * and price label, in input order.
 */
package payment.lines

import additionalitems.AdditionalItemModel
import additionalitems.AdditionalItemType
import app.cache.bubble.BubbleFactory
import app.label.text.RawString
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import receipt.Item2

/** Additional items become receipt lines in order, with a quantity only for items counted above zero. */
class AmountLineMapperTest {

    @Test
    fun eachItemBecomesAPricedLineWithItsQuantityWhenCounted() {
        // Any item type will do here; both items use the first enum constant.
        val type = AdditionalItemType.values().first()
        val lines = AmountLineMapper(BubbleFactory).mapLines(
            listOf(
                AdditionalItemModel("Statiegeld", BigDecimal("1.15"), 3, type, emptyList()),
                AdditionalItemModel("Servicekosten", BigDecimal("2.5"), 0, type, emptyList()),
            )
        ).map { it as Item2.SectionRow }

        assertEquals(listOf(RawString("Statiegeld"), RawString("Servicekosten")), lines.map { it.header })
        // Quantity 3 gives the amount "3", while quantity 0 gives no amount at all.
        assertEquals(listOf(RawString("3"), null), lines.map { it.amount })
        // Prices are labelled with two decimals, so 2.5 becomes "€ 2.50".
        assertEquals(listOf("€ 1.15", "€ 2.50"), lines.map { it.label })
    }
}
