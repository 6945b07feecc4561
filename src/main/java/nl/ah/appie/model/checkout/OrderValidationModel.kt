/*
 * Describes the outcome of checking a checkout order as a closed set of cases. Data classes carry
 * amounts, order lines or restriction failures per product group, while objects mark fixed
 * outcomes without data. Because the hierarchy is sealed, a when over it can cover every case, and
 * the two restricted-item cases share ValidationCategory to say which group failed.
 */
package nl.ah.appie.model.checkout

import androidx.annotation.Keep
import app.checkout.model.ValidationOrderLineModel

sealed class OrderValidationModel {
    @Keep
    data class OrderMaximumAmountValue(val maximumAmountValue: Int) : OrderValidationModel()

    @Keep
    data class OrderMinimumAmountValue(val minimumOrderValue: Int) : OrderValidationModel()

    @Keep
    data class OrderAtpFailed(val orderLines: List<ValidationOrderLineModel>) : OrderValidationModel()

    @Keep
    data class RestrictedItemCheckAmountFailed(val failures: List<Failure>) : OrderValidationModel() {

        /**
         * An empty list gives false, and so does a list whose failures are all Unknown.
         */
        fun hasKnownFailures(): Boolean = failures.any { it.category != ValidationCategory.Unknown }

        data class Failure(val category: ValidationCategory, val minEurosOfOtherProducts: Int) {
            /**
             * Combines the enum ordinal with the amount, so the hash is the same on every run. For
             * example, Tobacco (ordinal 1) with 20 gives 1*31+20 = 51.
             */
            override fun hashCode(): Int = category.ordinal * 31 + minEurosOfOtherProducts

            override fun toString(): String =
                "Failure(category=${category.name}, minEurosOfOtherProducts=$minEurosOfOtherProducts)"
        }
    }

    @Keep
    data class RestrictedItemCheckFailed(val failures: List<Failure>) : OrderValidationModel() {

        fun hasKnownFailures(): Boolean = failures.any { it.category != ValidationCategory.Unknown }

        data class Failure(val category: ValidationCategory, val maxAmount: Int) {
            /**
             * Uses the same scheme as above. For example, Alcohol (ordinal 2) with maxAmount 5
             * gives 2*31+5 = 67.
             */
            override fun hashCode(): Int = category.ordinal * 31 + maxAmount

            override fun toString(): String =
                "Failure(category=${category.name}, maxAmount=$maxAmount)"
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

    // The restricted product group a failure is about; Unknown does not count as a known failure.
    enum class ValidationCategory { BabyFood, Tobacco, Alcohol, Unknown }
}
