/*
 * Turns additional item models into receipt rows, one per input and in the same order, each a
 * titled bubble with an optional amount.
 */
package payment.lines

import app.cache.bubble.BubbleFactory
import additionalitems.AdditionalItemModel
import app.label.text.RawString
import receipt.Item2

class AmountLineMapper(val lineFactory: BubbleFactory) {
    internal fun mapLines(source: List<AdditionalItemModel>): ArrayList<Item2> {
        val lines = ArrayList<Item2>()

        source.forEach {
            val text = lineFactory.createTitledBubble(it.title,it.price, Item2.SectionRow.RowStyle.DEFAULT)

            var amountText: RawString? = null

            // An amount of zero or less leaves the amount null; for example, amount 3 gives the
            // text "3".
            if (it.amount > 0 ) {
                amountText =  RawString(it.amount.toString())
            }

            lines.add(text.copy(amount = amountText))
        }

        return lines
    }

}
