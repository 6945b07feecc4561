/*
 * One bank entry: numeric issuer id, image string, name and optional message.
 */
package payment.ui

import app.label.text.UiText

data class BankViewData(
    val issuerId: Int,
    val image: String,
    val name: String,
    val message: UiText?,
)
