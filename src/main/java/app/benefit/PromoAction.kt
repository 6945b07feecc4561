/*
 * Closed set of promo actions, each carrying a single string payload.
 */
package app.benefit

sealed interface PromoAction {
    data class Link(val link: String) : PromoAction
    data class Question(val question: String) : PromoAction
    data class ShowAll(val link: String) : PromoAction
}
