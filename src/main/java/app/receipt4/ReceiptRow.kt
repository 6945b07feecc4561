package app.receipt4

/**
 * Sealed, so every row kind is listed here and a when over them can be exhaustive.
 */
sealed interface ReceiptRow {
    /**
     * Four optional text columns; any column may be null and is then left empty.
     */
    data class FourTextColumn(
        val first: String?,
        val second: String?,
        val third: String?,
        val fourth: String?
    ) : ReceiptRow

    /**
     * Draws a logo. Either the standard logo
     * or a receipt specific 'to go'
     */
    data class Logo(val isToGoLogo: Boolean) : ReceiptRow

    /**
     * Draws a row containing only a text. It has an alignment setting and whether or not the text
     * will be printed in bold
     */
    data class Text(
        val value: String,
        val alignment: Int,
        val isBold: Boolean
    ) : ReceiptRow

    /**
     * Draws a row containing VAT text for the left, center, and right
     */
    data class Vat(
        val left: String,
        val center: String,
        val right: String
    ) : ReceiptRow

    /**
     * Draws a row containing a label text and a price
     */
    data class Total(
        val label: String,
        val price: String?
    ) : ReceiptRow

    /**
     * Draws a divider. Has an optional centered text displayed on the divider
     */
    data class Divider(
        val centerText: String? = null
    ) : ReceiptRow

    /**
     * Draws a row containing subtotal information.
     */
    data class SubTotal(
        val quantity: String?,
        val text: String,
        val amount: String
    ) : ReceiptRow

    /**
     * Draws a row containing product info with columns quantity, description, price, amount, and indicator.
     */
    data class Product(
        val quantity: String? = null,
        val description: String? = null,
        val price: String? = null,
        val amount: String? = null,
        val indicator: String? = null
    ) : ReceiptRow

    /**
     * Draws the header for the products
     */
    data object ProductsHeader : ReceiptRow

    /**
     * Draws technical information for the transaction. Has index for store, lane, transaction, operator,
     * time, and date.
     */
    data class TechInfo(
        val store: Int,
        val lane: Int,
        val transaction: Int,
        val operator: Int?,
        val time: String,
        val date: String
    ) : ReceiptRow

    /**
     * Error row with a type text and an error message.
     */
    data class Error(
        val typeText: String,
        val error: String
    ) : ReceiptRow

    /**
     * Spacer and ProductsHeader carry no data, so each is a single shared object.
     */
    data object Spacer : ReceiptRow
}
