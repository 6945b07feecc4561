/*
 * Maps payment issuer, recipe-save and card-check responses into app result types, turning server
 * flags and error codes into outcome values. None of them reads the error list.
 */
package app.mapping

import com.apollographql.apollo3.api.Error

import app.graphql3.MemberAddCardCheckQuery
import app.graphql3.SaveShoppableRecipeMutation
import app.graphql3.SubscriptionPaymentIDealIssuerQuery
import app.member.update.AddSeldeNexResult
import app.subscription.models.SubscriptionPaymentIDealIssuerModel
import recipe.SaveResult

object ResponseMapper {
    private const val ERROR_UNKNOWN_RESULT = "Unknown result"
    private const val ERROR_UNKNOWN = "Unknown error"
    private const val CODE_ERROR_INVALID = "code.invalid"
    private const val CODE_ERROR_FORBIDDEN = "code.forbidden"

    /**
     * Keeps the issuer order, and brandUrl becomes logoUrl. An empty issuer list yields an empty
     * list.
     */
    val toSubscriptionPaymentIDealIssuerModel = { dataResponse: SubscriptionPaymentIDealIssuerQuery.Data, _: List<Error> ->
        dataResponse.subscriptionPaymentIDealIssuers.map { issuer ->
            SubscriptionPaymentIDealIssuerModel(
                id = issuer.id,
                name = issuer.name,
                logoUrl = issuer.brandUrl
            )
        }
    }

    /**
     * A missing save selection gives Error with "Unknown result". A false result gives Error with
     * the server message, or "Unknown error" when that is null. Only a true result gives Success.
     */
    val saveResultMapper: (SaveShoppableRecipeMutation.Data, List<Error>) -> SaveResult =
        { data, _ ->
            val result = data.recipeShoppableSaveSelectionV2
            when {
                result == null -> SaveResult.Error(ERROR_UNKNOWN_RESULT)
                !result.result -> SaveResult.Error(result.errorMessage ?: ERROR_UNKNOWN)
                else -> SaveResult.Success
            }
        }

    /**
     * addingPossible wins over any error code. Otherwise "code.invalid" means InvalidNumber,
     * "code.forbidden" means CardInUse, and any other or null code means UnknownError.
     */
    val addSeldeNexResult: (MemberAddCardCheckQuery.MemberAddCardCheckData, List<Error>) -> AddSeldeNexResult =
        { responseData, _ ->

            val result = responseData.memberAddCardCheck
            when {
                result.addingPossible -> AddSeldeNexResult.AddingPossible
                else ->
                    when (result.errorCode) {
                        CODE_ERROR_INVALID -> AddSeldeNexResult.InvalidNumber
                        CODE_ERROR_FORBIDDEN -> AddSeldeNexResult.CardInUse
                        else -> AddSeldeNexResult.UnknownError
                    }
            }
        }

}
