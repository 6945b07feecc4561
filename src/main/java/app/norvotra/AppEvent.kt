/*
 * Defines the closed set of navigation events the app passes around. Routes without arguments are
 * singleton objects, and routes that carry data are data classes. Because the interface is sealed,
 * a `when` over an AppEvent can be exhaustive, and adding a subtype forces every such `when` to
 * handle it. The companion gives readable names that resolve to the numbered singletons, so code
 * comparing against either form gets the same object.
 */
package app.norvotra

sealed interface AppEvent {
    /**
     * Each object has exactly one instance, so `==` and `===` agree when comparing against these
     * routes.
     */
    object Signal1 : AppEvent
    object Signal2 : AppEvent
    object Signal3 : AppEvent
    object Signal4 : AppEvent
    object Signal5 : AppEvent
    /**
     * message defaults to null, so `Backstage(3)` and `Backstage(3, null)` are equal as data-class
     * values.
     */
    data class Backstage(val id: Int, val message: String? = null) : AppEvent
    object Signal6 : AppEvent
    object Signal7 : AppEvent
    object Signal8 : AppEvent
    object Signal9 : AppEvent
    object Signal10 : AppEvent
    object Signal11 : AppEvent
    object Signal12 : AppEvent
    object Signal13 : AppEvent

    object Signal14 : AppEvent

    object Signal15 : AppEvent
    object Signal16 : AppEvent
    object Signal17 : AppEvent
    object Signal18 : AppEvent
    /**
     * Both payment fields default to null, so `SynoVexSales()` is a valid event with no payment
     * data, and equality compares the two strings by value.
     */
    data class SynoVexSales(val paymentId: String? = null, val paymentParams: String? = null) : AppEvent
    object Signal19 : AppEvent
    object Signal20 : AppEvent
    object Signal21 : AppEvent
    object Signal22 : AppEvent
    /**
     * The link is required and non-null, but any string is accepted; nothing here checks its
     * format.
     */
    data class InAppDeeplink(val link: String) : AppEvent
    /**
     * path may be null while both flags are required; two LifestyleAdvice values are equal only
     * when all three fields match.
     */
    data class LifestyleAdvice(val checkNavigationSuggestion: Boolean, val isDeeplink: Boolean, val path: String?) : AppEvent
    data class LifestyleCheck(val checkNavigationSuggestion: Boolean, val isDeeplink: Boolean) : AppEvent
    object Signal23 : AppEvent
    /**
     * Unlike LifestyleCheck, this adds restartCheck as a third flag, and none of the three has a
     * default, so every caller must supply all of them.
     */
    data class LifestyleResults(
        val checkNavigationSuggestion: Boolean,
        val isDeeplink: Boolean,
        val restartCheck: Boolean,
    ) : AppEvent

    object Signal24 : AppEvent
    object Signal25 : AppEvent
    /**
     * The default null is a different value from an empty list, so `LoyaltyCard()` is not equal to
     * `LoyaltyCard(emptyList())`.
     */
    data class LoyaltyCard(val preferredCardTypes: List<String>? = null) : AppEvent
    data class LoyaltyChallenge(val challengeId: Int) : AppEvent
    object Signal26 : AppEvent
    object Signal27 : AppEvent
    object Signal28 : AppEvent
    object Signal29 : AppEvent
    object Signal30 : AppEvent
    object Signal31 : AppEvent
    object Signal32 : AppEvent
    /**
     * Same fields as SynoVexSales but a distinct type, so a SelnoNia never equals a SynoVexSales
     * holding the same strings.
     */
    data class SelnoNia(val paymentId: String? = null, val paymentParams: String? = null, ) : AppEvent
    object Signal33 : AppEvent
    object Signal34 : AppEvent
    object Signal35 : AppEvent
    object Signal36 : AppEvent
    object Signal37 : AppEvent
    /**
     * Data-class equality compares the list element by element, so the same ingredients in a
     * different order make a different event.
     */
    data class RecipeSearch(val ingredients: List<String>) : AppEvent
    object Signal38 : AppEvent
    object Signal39 : AppEvent
    object Signal40 : AppEvent
    object Signal41 : AppEvent
    object Signal42 : AppEvent
    object Signal43 : AppEvent
    /**
     * subscriptionCode is the only non-null field; the other three accept null but have no
     * defaults, so they must be passed explicitly.
     */
    data class SubscriptionInactive(
        val bankAccountAh: String?,
        val paymentReference: String?,
        val purchasePrice: String?,
        val subscriptionCode: String,
    ) : AppEvent

    object Signal44 : AppEvent
    object Signal45 : AppEvent
    object Signal46 : AppEvent
    object Signal47 : AppEvent
    object Signal48 : AppEvent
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


    /** The routes under the names the route mapper and the screens read them by. */
    companion object {
        /**
         * Each alias is a getter with no backing field, so reading AhToGo returns the Signal1
         * object itself and `AppEvent.AhToGo === AppEvent.Signal1` holds. A `when` branch written
         * as `AppEvent.AhToGo ->` matches by equality, but the compiler does not count it toward
         * exhaustiveness, so such a `when` needs an else branch.
         */
        val AhToGo: AppEvent get() = Signal1
        val QuateTec: AppEvent get() = Signal2
        val QuateTecOnboarding: AppEvent get() = Signal3
        val Fendatia: AppEvent get() = Signal4
        val FendatiaOnboarding: AppEvent get() = Signal5
        val BioProducts: AppEvent get() = Signal6
        val QuateVel: AppEvent get() = Signal7
        val CancelSynoVex: AppEvent get() = Signal8
        val CancelPremium: AppEvent get() = Signal9
        val ChangeSynoVex: AppEvent get() = Signal10
        val ChangeFixedDeliverySlot: AppEvent get() = Signal11
        val ChangeProfileDetails: AppEvent get() = Signal12
        val CmsCarouselExample: AppEvent get() = Signal13
        val CompleteCustomerData: AppEvent get() = Signal14
        val CustomerService: AppEvent get() = Signal15
        val Deals: AppEvent get() = Signal16
        val SynoVexFaq: AppEvent get() = Signal17
        val SynoVexPayment: AppEvent get() = Signal18
        val SynoVexSlotsPreview: AppEvent get() = Signal19
        val SynoVexStatus: AppEvent get() = Signal20
        val SynoVexTerms: AppEvent get() = Signal21
        val WelveNia: AppEvent get() = Signal22
        val LifestyleHub: AppEvent get() = Signal23
        val Login: AppEvent get() = Signal24
        val LoginLoyalty: AppEvent get() = Signal25
        val PaperReceipt: AppEvent get() = Signal26
        val PickupPoints: AppEvent get() = Signal27
        val PremiumCalculation: AppEvent get() = Signal28
        val PremiumExitSurvey: AppEvent get() = Signal29
        val PremiumOverview: AppEvent get() = Signal30
        val PremiumPayment: AppEvent get() = Signal31
        val PremiumPromotionTerms: AppEvent get() = Signal32
        val PremiumStatus: AppEvent get() = Signal33
        val PremiumTerms: AppEvent get() = Signal34
        val PrivacyTerms: AppEvent get() = Signal35
        val ProductSearch: AppEvent get() = Signal36
        val ProfileDetails: AppEvent get() = Signal37
        val RegisterProfile: AppEvent get() = Signal38
        val SavingCampaigns: AppEvent get() = Signal39
        val ScanAndCook: AppEvent get() = Signal40
        val ScanYourRecipe: AppEvent get() = Signal41
        val Stamps: AppEvent get() = Signal42
        val StopFixedDeliverySlot: AppEvent get() = Signal43
        val TerraProduct: AppEvent get() = Signal44
        val UnsupportedRoute: AppEvent get() = Signal45
        val UpdateLoyalty: AppEvent get() = Signal46
        val VerifyPhone: AppEvent get() = Signal47
        /**
         * The mapping is one-to-one: 48 names cover Signal1 through Signal48 in order, and each
         * numbered object is used once.
         */
        val WhatIsForDinner: AppEvent get() = Signal48
    }
}
