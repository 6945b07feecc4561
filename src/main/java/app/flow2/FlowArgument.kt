/*
 * Describes the input handed to a flow as a serializable sealed hierarchy, where each variant
 * turns its constructor values into the string-keyed `arguments` map when it is built. Numbers and
 * booleans become text through toString, optional values stay in the map as null entries, and the
 * object variants carry an empty map. The Bundle helpers store a whole variant with
 * putSerializable.
 */
package app.flow2

import app.collections3.singletonPair
import java.io.Serializable

/**
 * The map is fixed when the subclass is constructed, so a data class made with copy() builds a new
 * map from the new values.
 */
sealed class FlowArgument(val arguments: Map<String, String?> = emptyMap()) : Serializable {

    object Empty : FlowArgument()

    object Unspecified : FlowArgument()

    data class LoyaltyCard(val preferredCardTypes: List<String>? = null) : FlowArgument(
        arguments = singletonPair(
            // Several card types are sent by repeating the key inside the value
            key = "preferredCardTypes", value = if (preferredCardTypes.isNullOrEmpty()) {
                /**
                 * A null list and an empty list both give a null value, never an empty string.
                 */
                null
            } else {
                // For example ["A", "B"] joins to "A&preferredCardTypes=B", while a single type is
                // sent unchanged.
                preferredCardTypes.joinToString("&preferredCardTypes=")
            }
        )
    )

    data class LoyaltyChallenge(val challengeId: Int) : FlowArgument(
        arguments = singletonPair(key = "challengeId", value = challengeId.toString())
    )

    /**
     * Both keys are always present, so a missing payment id or params shows up as a null value
     * rather than an absent key.
     */
    data class SelnoNia(
        val paymentId: String? = null,
        val paymentParams: String? = null,
    ) : FlowArgument(
        arguments = mapOf(
            "paymentId" to paymentId,
            "paymentParams" to paymentParams
        )
    )

    /**
     * Uses the same keys as SelnoNia, so the map alone does not tell the two apart.
     */
    data class SynoVexSales(
        val paymentId: String? = null,
        val paymentParams: String? = null,
    ) : FlowArgument(
        arguments = mapOf(
            "paymentId" to paymentId,
            "paymentParams" to paymentParams
        )
    )

    data class SubscriptionInactive(
        val bankAccountAh: String?,
        val paymentReference: String?,
        val purchasePrice: String?,
        val subscriptionCode: String,
    ) : FlowArgument(
        arguments = mapOf(
            "bankAccountAh" to bankAccountAh,
            "paymentReference" to paymentReference,
            "purchasePrice" to purchasePrice,
            "subscriptionCode" to subscriptionCode
        )
    )

    /**
     * Flags become "true" or "false", the same text that LifestyleAdvice and LifestyleResults
     * produce.
     */
    data class LifestyleCheck(
        val checkNavigationSuggestion: Boolean,
        val isDeeplink: Boolean,
    ) : FlowArgument(
        arguments = mapOf(
            "checkNavigationSuggestion" to checkNavigationSuggestion.toString(),
            "isDeeplink" to isDeeplink.toString()
        )
    )

    data class LifestyleAdvice(
        val checkNavigationSuggestion: Boolean,
        val isDeeplink: Boolean,
        val path: String?,
    ) : FlowArgument(
        arguments = mapOf(
            "checkNavigationSuggestion" to checkNavigationSuggestion.toString(),
            "isDeeplink" to isDeeplink.toString(),
            "path" to path
        )
    )

    data class LifestyleResults(
        val checkNavigationSuggestion: Boolean,
        val isDeeplink: Boolean,
        val restartCheck: Boolean,
    ) : FlowArgument(
        arguments = mapOf(
            "checkNavigationSuggestion" to checkNavigationSuggestion.toString(),
            "isDeeplink" to isDeeplink.toString(),
            "restartCheck" to restartCheck.toString()
        )
    )

    /**
     * Like Empty and Unspecified, its map is empty, so the three differ only by identity.
     */
    object Default : FlowArgument()

    /**
     * Sent as decimal text.
     */
    data class ById(val id: Int) : FlowArgument(
        arguments = singletonPair(key = "id", value = id.toString())
    )

    data class Subscription(
        val source: String?,
        val planCode: String?,
        val couponCode: String?,
        val subscriptionType: String,
    ) : FlowArgument(
        arguments = mapOf(
            "source" to source,
            "planCode" to planCode,
            "couponCode" to couponCode,
            "subscriptionType" to subscriptionType
        )
    )

    /**
     * The value is whatever DeeplinkType.toString() yields.
     */
    data class Deeplink(val destination: DeeplinkType) : FlowArgument(
        arguments = singletonPair("deeplinkDestination", destination.toString())
    )

}
