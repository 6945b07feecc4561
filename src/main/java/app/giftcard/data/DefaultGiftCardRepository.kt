package app.giftcard.data

import app.catalog3.CatalogRepository
import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.giftcard.model.GiftCardOutcome
import app.graphql3.DeleteGiftCardMutation
import app.graphql3.EnrollGiftCardMutation
import app.model4.GiftCardCredentials
import app.util.result.ApiError
import result.Result2
import graphql.GraphQLClient
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DefaultGiftCardRepository @Inject constructor(
    private val graphQLClient: GraphQLClient
) : CatalogRepository {

    /**
     * With no replay and no buffer, emit suspends until current collectors take the value, and
     * late subscribers miss earlier events.
     */
    private val mutableEvents = MutableSharedFlow<String?>()
    private val events = mutableEvents.asSharedFlow()

    override fun observeState(): SharedFlow<String?> = events

    override suspend fun deleteGiftCard(cardId: String): Result2<ApiError, Any> {
        val response =
            graphQLClient.eitherOperationCall(DeleteGiftCardMutation(cardId).toSsrDataGraphQlOperation(DeleteResponseAdapter()))
        // Only a successful delete notifies observers; null marks a removal rather than a specific
        // card.
        if (response is Result2.Success) {
            mutableEvents.emit(null)
        }
        return response
    }

    override suspend fun enrollGiftCard(
        issuerId: Int,
        cardId: String,
        pin: String
    ): Result2<GiftCardOutcome, GiftCardEnrollmentResponseModel> {
        // Any transport or API failure collapses to GenericError, so callers cannot tell failure
        // kinds apart.
        val response = graphQLClient.eitherOperationCall(
            EnrollGiftCardMutation(GiftCardCredentials(issuerId, cardId, pin))
                .toGraphQlOperation(EnrollResponseAdapter())
        ).mapError<GiftCardOutcome.GenericError> {  GiftCardOutcome.GenericError }
        // A successful call carries the enrollment result itself; a failed call becomes a generic error
        return when (response) {
            is Result2.Success -> {
                val enrollment = response.data
                // The card id is emitted only when the inner enrollment result succeeded; an inner
                // failure is returned without notifying observers.
                if (enrollment is Result2.Success) {
                    mutableEvents.emit(enrollment.data.cardId)
                }
                enrollment
            }
            is Result2.Failure -> response
        }
    }

}
