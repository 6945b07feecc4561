package app.norvotra

/**
 * Events the host routes on; most carry no data and are singletons, so they compare by identity.
 */
sealed interface AppEvent {
    object AhToGo : AppEvent
    object QuateTec : AppEvent
    object QuateTecOnboarding : AppEvent
    object Fendatia : AppEvent
    object FendatiaOnboarding : AppEvent
    /**
     * message defaults to null, so an event may carry only the id.
     */
    data class Backstage(val id: Int, val message: String? = null) : AppEvent
    object BioProducts : AppEvent
    object QuateVel : AppEvent
    object CancelSynoVex : AppEvent
    object CancelPremium : AppEvent
    object ChangeSynoVex : AppEvent
    object ChangeFixedDeliverySlot : AppEvent
    object ChangeProfileDetails : AppEvent
    object CmsCarouselExample : AppEvent

    object CompleteCustomerData : AppEvent

    object CustomerService : AppEvent
    object Deals : AppEvent
    object SynoVexFaq : AppEvent
    object SynoVexPayment : AppEvent
    /**
     * Both payment fields are optional; a sale can be requested with neither.
     */
    data class SynoVexSales(val paymentId: String? = null, val paymentParams: String? = null) : AppEvent
    object SynoVexSlotsPreview : AppEvent
    object SynoVexStatus : AppEvent
    object SynoVexTerms : AppEvent
    object WelveNia : AppEvent
    data class InAppDeeplink(val link: String) : AppEvent
    /**
     * path is nullable, so the advice event can be sent without a target path.
     */
    data class LifestyleAdvice(val checkNavigationSuggestion: Boolean, val isDeeplink: Boolean, val path: String?) : AppEvent
    data class LifestyleCheck(val checkNavigationSuggestion: Boolean, val isDeeplink: Boolean) : AppEvent
    object LifestyleHub : AppEvent
    /**
     * restartCheck is a required flag next to the two navigation flags shared with LifestyleCheck.
     */
    data class LifestyleResults(
        val checkNavigationSuggestion: Boolean,
        val isDeeplink: Boolean,
        val restartCheck: Boolean,
    ) : AppEvent

    object Login : AppEvent
    object LoginLoyalty : AppEvent
    /**
     * A null list is distinct from an empty one here; the null default means no preference was
     * passed.
     */
    data class LoyaltyCard(val preferredCardTypes: List<String>? = null) : AppEvent
    data class LoyaltyChallenge(val challengeId: Int) : AppEvent
    object PaperReceipt : AppEvent
    object PickupPoints : AppEvent
    object PremiumCalculation : AppEvent
    object PremiumExitSurvey : AppEvent
    object PremiumOverview : AppEvent
    object PremiumPayment : AppEvent
    object PremiumPromotionTerms : AppEvent
    data class SelnoNia(val paymentId: String? = null, val paymentParams: String? = null, ) : AppEvent
    object PremiumStatus : AppEvent
    object PremiumTerms : AppEvent
    object PrivacyTerms : AppEvent
    object ProductSearch : AppEvent
    object ProfileDetails : AppEvent
    data class RecipeSearch(val ingredients: List<String>) : AppEvent
    object RegisterProfile : AppEvent
    object SavingCampaigns : AppEvent
    object ScanAndCook : AppEvent
    object ScanYourRecipe : AppEvent
    object Stamps : AppEvent
    object StopFixedDeliverySlot : AppEvent
    /**
     * Only subscriptionCode is required; the payment details may each be null.
     */
    data class SubscriptionInactive(
        val bankAccountAh: String?,
        val paymentReference: String?,
        val purchasePrice: String?,
        val subscriptionCode: String,
    ) : AppEvent

    object TerraProduct : AppEvent
    object UnsupportedRoute : AppEvent
    object UpdateLoyalty : AppEvent
    object VerifyPhone : AppEvent
    object WhatIsForDinner : AppEvent
    // the delivery-bundle status screen's routes, written from it (its web pages)
    object ChangeSynoVexOverview : AppEvent
    object SynoVexDeliveryTimes : AppEvent
    object ModifySynoVex : AppEvent
    // the delivery-bundle sales screen's routes, written from it
    object MainScreen : AppEvent
    object Overview : AppEvent
    object Pickup : AppEvent
    object Launch : AppEvent
    object EnableLoyalty : AppEvent
    object EnableOrdering : AppEvent
    object External : AppEvent
    // the premium status screen's routes (the flow's router of this version sends none)
    object ListOverview : AppEvent
    object Benefits : AppEvent
    object Offers : AppEvent

}
