/*
 * One-shot navigation requests posted through the view model's events and handled by the fragment.
 */
package giftcard.npl

sealed class CardAction {
    data object CardInfo : CardAction()
    data object Close : CardAction()
}
