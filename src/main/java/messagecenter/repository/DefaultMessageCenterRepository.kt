/*
 * Implements MessageCenterRepository on a GraphQLClient, sending one query or mutation per call
 * and mapping the reply with the given mapper. Two flows carry state out: the unread flag, which
 * only getMessageCenterUnreadStatistics updates, and a signal fired at the start of each
 * markMessageAsRead.
 */
package messagecenter.repository

import app.graphql3.MessageCenterGetMessagesQuery
import app.graphql3.MessageCenterGetUnreadMessagesInfoQuery
import app.graphql3.MessageCenterMarkMessageMutation

import app.list3.DetailDataSource
import app.list3.ItemDataSource
import app.list3.OrderListDataSource
import app.list3.SearchResultMapper

import app.messages.model.MarkMessageResultModel
import app.messages.model.MessageModel
import app.messages.model.MessageCenterUnreadStatisticsModel

import app.model4.MessageCenterMarkingMessageReadInput

import app.util.result.ApiError

import graphql.GraphQLClient

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import mappers.ItemPageMapper
import mappers.PageNumberMapper

import result.Result2

class DefaultMessageCenterRepository(
    private val graphQLClient: GraphQLClient
) : MessageCenterRepository {

    /**
     * This starts as false and stays false until the first statistics call returns. StateFlow
     * ignores assignments equal to its current value, so collectors see only changes.
     */
    private val unreadStatusState = MutableStateFlow(false)
    override val unreadStatusFlow = unreadStatusState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * event, and an event sent while nobody subscribes is dropped.
     */
    private val markReadEvents = MutableSharedFlow<Unit>()
    override val events = markReadEvents.asSharedFlow()

    /**
     * fold turns the client's error side into Failure and its value side into Success.
     */
    override suspend fun fetchMessageCenterItems(): Result2<ApiError, List<MessageModel>> =
        graphQLClient.eitherOperationCall(
            OrderListDataSource(
                MessageCenterGetMessagesQuery(),
                SearchResultMapper(),
                false, 0
            )
        ).fold({ Result2.Failure(it) }, { Result2.Success(it) })

    override suspend fun getMessageCenterUnreadStatistics(): MessageCenterUnreadStatisticsModel =
        graphQLClient.operationCall(
            DetailDataSource(
                MessageCenterGetUnreadMessagesInfoQuery(),
                PageNumberMapper(),
                false, 0
            )
        ).also {
            // also leaves the returned model unchanged and copies its showProfileIcon into the
            // unread flag.
            unreadStatusState.value = it.showProfileIcon
        }

    override suspend fun markMessageAsRead(messageId: String): MarkMessageResultModel {
        // Listeners are notified before the mutation is sent
        markReadEvents.emit(Unit)

        return graphQLClient.operationCall(
            ItemDataSource(
                MessageCenterMarkMessageMutation(markMessageParameters = MessageCenterMarkingMessageReadInput(messageId = messageId)),
                ItemPageMapper(),
                false, 0
            )
        )
    }
}
