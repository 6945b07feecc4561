package wallet.balance

import app.label.text.RawString
import app.label.text.UiText
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * The wallet cards' amount formatter: an amount as the card shows it, in euros.
 */
class CardUiMapper {

    val formatter: NumberFormat = NumberFormat.getCurrencyInstance(Locale("nl", "NL"))

    fun format(amount: BigDecimal): UiText = RawString(formatter.format(amount))
}
