/*
 * Pairs a title and a description, both as UiText, for one view.
 */
package app.giftcard2

import app.label.text.UiText

data class GiftCardPopupViewData(val title: UiText, val description: UiText)
