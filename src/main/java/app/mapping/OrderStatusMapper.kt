/*
 * Maps two unrelated GraphQL results, chosen by the constructor's operation value. Operation 0
 * reads a save-recipe mutation and either returns a SavedRecipeModel or throws. A failure status
 * becomes a RequestException and inconsistent data becomes a MappingException. Any other value
 * reads the current-subscription query and returns a Pair: the mapped SubscriptionModel, or null
 * when no current subscription or fragment is present, together with the request errors converted
 * through toErrorInfo. Date text is parsed with LocalDate.parse, which throws
 * DateTimeParseException for text not in ISO yyyy-MM-dd form.
 */
package app.mapping

import app.billing.api.toErrorInfo
import com.apollographql.apollo3.api.Error
import app.graphql3.FetchSubscriptionQuery
import app.graphql3.SaveRecipeMutation
import app.model.SavedRecipeModel
import app.subscription.models.SubscriptionModel
import java.time.LocalDate
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.util.model.MappingException

internal class OrderStatusMapper(private val operation: Int) : (
    Any,
    List<Error>
) -> Any {
    override fun invoke(
        data: Any,
        errors: List<Error>
    ): Any {
        return when (operation) {
            0 -> {
                data as SaveRecipeMutation.Data
                val result = data.recipeSaveMemberRecipe
                // Status ordinals: 0 is a failure, 1 and 2 carry a saved recipe
                when (result.status.ordinal) {
                    // A success status whose result is null counts as malformed data, so a
                    // MappingException names the status instead of returning a model without an
                    // id.
                    1, 2 -> {
                        val recipe = result.result ?: throw MappingException("Received " + result.status + " with null id")
                        SavedRecipeModel(recipe.id)
                    }
                    // A failure status surfaces the server's error message, or no message text
                    // when none is given, as a RequestException for the caller to handle.
                    0 -> throw RequestException(result.errorMessage ?: "")
                    else -> throw MappingException("Received unknown status value")
                }
            }
            else -> {
                data as FetchSubscriptionQuery.Data
                // Only this branch returns errors alongside the model, so partial GraphQL errors
                // reach the caller even when a subscription is present.
                data.subscriptionCurrent?.subscriptionCurrentFragment?.let { subscription ->
                    with(subscription) {
                        SubscriptionModel(
                            code = code,
                            statusCode = statusCode,
                            startDate = LocalDate.parse(startDate),
                            isActive = isActive,
                            isCancellable = isCancellable,
                            extension = extension?.let { extension ->
                                SubscriptionModel.Extension(
                                    date = LocalDate.parse(extension.date),
                                    originalPrice = with(extension.originalPrice) {
                                        SubscriptionModel.Price(
                                            amount = amount,
                                            formatted = formatted
                                        )
                                    },
                                    sellPrice = with(extension.sellPrice) {
                                        SubscriptionModel.Price(
                                            amount = amount,
                                            formatted = formatted
                                        )
                                    }
                                )
                            },
                            endDate = endDate?.let { LocalDate.parse(it) },
                            cancellation = with(cancellation) {
                                // Either cancellation date may be null, and each is parsed only
                                // when present.
                                SubscriptionModel.Cancellation(
                                    earliestDate = earliestDate?.let { LocalDate.parse(it) },
                                    latestDate = latestDate?.let { LocalDate.parse(it) }
                                )
                            },
                            originalPrice = with(originalPrice) {
                                SubscriptionModel.Price(
                                    amount = amount,
                                    formatted = formatted
                                )
                            },
                            isPromoCodeApplicable = isPromoCodeApplicable
                        )
                    }
                } to errors.map { it.toErrorInfo() }
            }
        }
    }
}
