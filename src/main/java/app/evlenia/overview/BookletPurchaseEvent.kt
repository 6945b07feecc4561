package app.evlenia.overview

/** What the booklet purchase screen asks its host to do. */
sealed class BookletPurchaseEvent {
    data class AddToCart(val booklets: Int, val quantity: Int) : BookletPurchaseEvent()
    data class BuyNow(val booklets: Int, val quantity: Int) : BookletPurchaseEvent()
    data object AskAgeCheck : BookletPurchaseEvent()
    data object Continue : BookletPurchaseEvent()
    data object ShowInfo : BookletPurchaseEvent()
    data object ShowHelp : BookletPurchaseEvent()
    data object ShowTerms : BookletPurchaseEvent()
    data object ShowPremiumInfo : BookletPurchaseEvent()
    data class OpenLink(val url: String) : BookletPurchaseEvent()
    data class PaymentMethodChosen(val method: String) : BookletPurchaseEvent()
}

/** The choices of the booklet purchase menu. */
enum class BookletPurchaseOption { ADD_TO_CART, BUY_NOW, TERMS }
