package nl.ah.appie.model.checkout

import androidx.annotation.Keep
import ordinals.OrdinalMapper
import orderlines.OrderLine
import restriction.CategoryNames

/**
 * Each validation outcome is its own subtype, so a when over this class can cover all cases.
 */
sealed class OrderValidationModel {
    @Keep
    data class OrderMaximumAmountValue(val maximumAmountValue: Int) : OrderValidationModel()

    @Keep
    data class OrderMinimumAmountValue(val minimumOrderValue: Int) : OrderValidationModel()

    @Keep
    data class OrderAtpFailed(val orderLines: List<OrderLine>) : OrderValidationModel()

    @Keep
    data class RestrictedItemCheckAmountFailed(val failures: List<Failure>) : OrderValidationModel() {

        /**
         * Returns false on an empty list, or when every failure carries the unknown category code.
         */
        fun hasKnownFailures(): Boolean = failures.any { it.category != UNKNOWN_CATEGORY }

        data class Failure(val category: Int, val minEurosOfOtherProducts: Int) {
            // The category is a numeric code; hashing and text go through its mappings
            override fun hashCode(): Int = OrdinalMapper.ordinalOf(category) * 31 + minEurosOfOtherProducts

            override fun toString(): String =
                "Failure(category=${CategoryNames.nameOf(category)}, minEurosOfOtherProducts=$minEurosOfOtherProducts)"
        }
    }

    @Keep
    data class RestrictedItemCheckFailed(val failures: List<Failure>) : OrderValidationModel() {

        fun hasKnownFailures(): Boolean = failures.any { it.category != UNKNOWN_CATEGORY }

        data class Failure(val category: Int, val maxAmount: Int) {
            // The category is a numeric code; hashing and text go through its mappings
            override fun hashCode(): Int = OrdinalMapper.ordinalOf(category) * 31 + maxAmount

            override fun toString(): String =
                "Failure(category=${CategoryNames.nameOf(category)}, maxAmount=$maxAmount)"
        }
    }

    @Keep
    data class Unknown(val code: String, val detail: String) : OrderValidationModel()

    @Keep
    object OrderNotFound : OrderValidationModel()

    @Keep
    object OrderExternallyModified : OrderValidationModel()

    @Keep
    object IllegalOrderType : OrderValidationModel()

    @Keep
    object IllegalOrderState : OrderValidationModel()

    @Keep
    object DeliveryNotFound : OrderValidationModel()

    @Keep
    object MemberNotAuthorised : OrderValidationModel()

    @Keep
    object MemberBlocked : OrderValidationModel()

    @Keep
    object MissingMembership : OrderValidationModel()
}

/**
 * A category code of 4 does not count as a known failure.
 */
private const val UNKNOWN_CATEGORY = 4
