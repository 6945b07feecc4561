package app.norvotra

/**
 * Events the host routes on; most carry no data and are singletons, so they compare by identity.
 */
sealed interface AppEvent {
    object Signal1 : AppEvent
    object Signal2 : AppEvent
    object Signal3 : AppEvent
    object Signal4 : AppEvent
    object Signal5 : AppEvent
    /**
     * message defaults to null, so an event may carry only the id.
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
     * Both payment fields are optional; a sale can be requested with neither.
     */
    data class SynoVexSales(val paymentId: String? = null, val paymentParams: String? = null) : AppEvent
    object Signal19 : AppEvent
    object Signal20 : AppEvent
    object Signal21 : AppEvent
    object Signal22 : AppEvent
    data class InAppDeeplink(val link: String) : AppEvent
    /**
     * path is nullable, so the advice event can be sent without a target path.
     */
    data class LifestyleAdvice(val checkNavigationSuggestion: Boolean, val isDeeplink: Boolean, val path: String?) : AppEvent
    data class LifestyleCheck(val checkNavigationSuggestion: Boolean, val isDeeplink: Boolean) : AppEvent
    object Signal23 : AppEvent
    /**
     * restartCheck is a required flag next to the two navigation flags shared with LifestyleCheck.
     */
    data class LifestyleResults(
        val checkNavigationSuggestion: Boolean,
        val isDeeplink: Boolean,
        val restartCheck: Boolean,
    ) : AppEvent

    object Signal24 : AppEvent
    object Signal25 : AppEvent
    /**
     * A null list is distinct from an empty one here; the null default means no preference was
     * passed.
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
    data class SelnoNia(val paymentId: String? = null, val paymentParams: String? = null, ) : AppEvent
    object Signal33 : AppEvent
    object Signal34 : AppEvent
    object Signal35 : AppEvent
    object Signal36 : AppEvent
    object Signal37 : AppEvent
    data class RecipeSearch(val ingredients: List<String>) : AppEvent
    object Signal38 : AppEvent
    object Signal39 : AppEvent
    object Signal40 : AppEvent
    object Signal41 : AppEvent
    object Signal42 : AppEvent
    object Signal43 : AppEvent
    /**
     * Only subscriptionCode is required; the payment details may each be null.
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

}
