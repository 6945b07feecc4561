/*
 * Wraps three consent operations on the GraphQL backend behind the OrderRemoteSource methods:
 * adding topics to a channel, reading a channel's consent, and deleting topics from a channel.
 * Each call maps NotificationChannel2 onto the schema's CommunicationConsentChannel and wraps the
 * operation in a request with its own result mapper. The private toResult2 helper then converts
 * the client's Either into a Result2.
 */
package app.notifications.data

import app.compose.lambdas.SelectionMapper
import app.consent.CommunicationConsentAddMutation
import app.consent.CommunicationConsentDeleteMutation
import app.consent.GetCommunicationConsentQuery
import app.consent.model.CommunicationConsentData
import app.consent.model.CommunicationConsentInputData
import app.consent.model.CommunicationStatusResult
import app.consent.model.NotificationChannel2
import app.model4.CommunicationConsentChannel
import app.model4.CommunicationConsentInput
import app.order.remote.OrderRemoteSource
import app.store.mapping.AddCommunicationConsentRequest
import app.store.mapping.ConsentAddResultMapper
import app.store.mapping.ConsentDataMapper
import app.store.mapping.GetCommunicationConsentRequest
import app.store.mapping.SelectionMapperRequest
import arrow.core.Either
import result.Result2
import app.util.result.ApiError
import graphql.GraphQLClient

class NotificationPreferenceGraphQlApi(private val graphQLClient: GraphQLClient) : OrderRemoteSource {
    /**
     * Sends the add-consent mutation for the input's channel and topics, and maps the reply with
     * ConsentAddResultMapper.
     */
    override suspend fun loadOrders(input: CommunicationConsentInputData): Result2<ApiError, CommunicationStatusResult> =
        graphQLClient.eitherOperationCall(
            AddCommunicationConsentRequest(
                CommunicationConsentAddMutation(
                    CommunicationConsentInput(
                        when (input.channel) {
                            NotificationChannel2.PUSH -> CommunicationConsentChannel.PUSH
                            NotificationChannel2.EMAIL -> CommunicationConsentChannel.EMAIL
                        },
                        input.topics
                    )
                ),
                ConsentAddResultMapper(),
                false
            )
        ).toResult2()

    /**
     * Runs the get-consent query for one channel. Only the channel is sent, and the reply is
     * mapped with ConsentDataMapper.
     */
    override suspend fun submitOrder(channel: NotificationChannel2): Result2<ApiError, CommunicationConsentData> =
        graphQLClient.eitherOperationCall(
            GetCommunicationConsentRequest(
                GetCommunicationConsentQuery(
                    when (channel) {
                        NotificationChannel2.PUSH -> CommunicationConsentChannel.PUSH
                        NotificationChannel2.EMAIL -> CommunicationConsentChannel.EMAIL
                    }
                ),
                ConsentDataMapper(),
                false
            )
        ).toResult2()

    /**
     * Sends the delete-consent mutation, built from the same channel-and-topics input as the add
     * call.
     */
    override suspend fun refreshOrders(input: CommunicationConsentInputData): Result2<ApiError, CommunicationStatusResult> =
        graphQLClient.eitherOperationCall(
            SelectionMapperRequest(
                CommunicationConsentDeleteMutation(
                    CommunicationConsentInput(
                        when (input.channel) {
                            NotificationChannel2.PUSH -> CommunicationConsentChannel.PUSH
                            NotificationChannel2.EMAIL -> CommunicationConsentChannel.EMAIL
                        },
                        input.topics
                    )
                ),
                SelectionMapper(1) as (CommunicationConsentDeleteMutation.Data, List<*>) -> CommunicationStatusResult,
                false
            )
        ).toResult2()
}

/**
 * Right becomes Success and Left becomes Failure, keeping the value unchanged. The helper is
 * private to this file, so the other GraphQL classes above do the same conversion inline.
 */
private fun <E, S> Either<E, S>.toResult2(): Result2<E, S> = when (this) {
    is Either.Right -> Result2.Success(value)
    is Either.Left -> Result2.Failure(value)
}
